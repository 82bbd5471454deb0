package licensedata;

/**
 * The licences of the libraries in the app, as four arrays of the same length read by row index.
 */
public class LicenseData {
    /**
     * All four arrays must be the same length; row i reads index i from each.
     */
    public String[] titles;
    public String[] urls;
    public String[] copyrights;
    public String[] licenses;
}
