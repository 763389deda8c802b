// Stands in for the Branch deep-link SDK (its served build needs unserved install-referrer libraries and resolves links on Branch's servers): its error type.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
