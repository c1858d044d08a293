// Stand-in for the ad SDK's failure report (not the real SDK): an internal error sent to controller listeners.
package core;

public class InternalAdFailure extends InternalAdError {
    public InternalAdFailure(InternalErrorCode code, String message) {
        super(code, message);
    }
}
