package vpn.demo.presentation;

/**
 * Holds no state; the Log and ShowToast subclasses define their own equality.
 */
public abstract class DemoEvent implements vpn.base.presentation.VpnnEvent {

    public DemoEvent()
    {
    }
}
