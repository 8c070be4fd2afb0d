// Stand-in for the consent SDK (not served): the parameters of a consent info request (defaults only).
package consentparams;

public final class RequestParameters {
}
