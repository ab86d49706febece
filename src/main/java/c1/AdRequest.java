package c1;

/**
 * Extra settings of an ad request; the banner view ignores it.
 */
public class AdRequest {
}
