/*
 * Combines a form-load success listener and a failure listener into one object that implements
 * both interfaces, passing each callback unchanged to the matching delegate. Callers can hand it
 * wherever either kind of listener is expected; it keeps no state of its own between calls and
 * does no checks.
 */
package app.consent;

public final class CompositeConsentListener
        implements consentapi.OnConsentFormLoadSuccessListener,
        consentapi.OnConsentFormLoadFailureListener {

    public final consentapi.OnConsentFormLoadSuccessListener first;
    public final consentapi.OnConsentFormLoadFailureListener second;

    public CompositeConsentListener(consentapi.OnConsentFormLoadSuccessListener first,
                                    consentapi.OnConsentFormLoadFailureListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onConsentFormLoadSuccess(consentapi.ConsentForm
                                                 form) {
        first.onConsentFormLoadSuccess(form);
    }

    @Override
    public final void onConsentFormLoadFailure(consentapi.FormError
                                                 error) {
        second.onConsentFormLoadFailure(error);
    }
}
