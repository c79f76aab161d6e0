package online.calsarex.client.android.main;

import online.calsarex.client.android.navigation.NavCommand;

/**
 * Base of main screen navigation commands, extending the shared NavCommand type.
 */
public abstract class MainNavCommand extends NavCommand {
}
