/* Stand-in for the MAF framework (stubs/maf): creates REST adapters. */
package oracle.maf.api.dc.ws.rest;

public class RestServiceAdapterFactory {
    public static RestServiceAdapterFactory newFactory() {
        return new RestServiceAdapterFactory();
    }

    public RestServiceAdapter createRestServiceAdapter() {
        return new RestServiceAdapter();
    }
}
