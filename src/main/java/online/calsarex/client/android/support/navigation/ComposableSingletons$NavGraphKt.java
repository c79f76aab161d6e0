/*
 * Creates two Compose lambdas once in the static initializer so navigation graph code can reuse
 * the same instances. Each wraps a synthetic lambda built with a different integer argument and is
 * registered under a fixed numeric key.
 */
package online.calsarex.client.android.support.navigation;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$NavGraphKt {
    /**
     * Each field's name carries the same number as the key passed to its constructor.
     */
    public static final ComposableLambdaImpl lambda$606190878;
    public static final ComposableLambdaImpl lambda$1944954301;

    static {
        PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1 firstLambda = new PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1(
                2);
        ComposableLambdaImpl firstImpl = new ComposableLambdaImpl(606190878, firstLambda, false);
        lambda$606190878 = firstImpl;
        PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1 secondLambda = new PlatformSelectionBehaviors_androidKt$$ExternalSyntheticLambda1(
                3);
        ComposableLambdaImpl secondImpl = new ComposableLambdaImpl(1944954301, secondLambda, false);
        lambda$1944954301 = secondImpl;
    }
}
