/*
 * Lazily builds a single Cache whose priming fills the shared AppCache.cache map from the
 * springboard service and sets page flags from its etVersion entry. getCacheFromFactory creates
 * and primes the instance on first use, and clearCache and clearSpringboardCache drop the instance
 * so the next call primes again. Priming fetches only when AppCache.cache is empty.
 * clearSpringboardCache forces a fresh fetch by emptying the map, and clearCache does the same by
 * installing a new empty map.
 */
package mobile;

import application.AppCache;

import java.util.HashMap;
import java.util.Iterator;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class Cache {    
    private static Cache instance=null;
    /**
     * Static, so every caller shares it. After priming it points at AppCache.cache itself, so
     * getkvs returns the live shared map.
     */
    private static HashMap kvs;
    
    private Cache(){    
    }
    
    /**
     * Replaces the map and resets instance, so the next getCacheFromFactory primes again.
     */
    public static void clearCache(){
        
        try{
              AppCache.cache = new HashMap();            
              instance = null;
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public static Cache getCacheFromFactory(){
        if(instance==null){
            instance = new Cache();
            instance.primeSpringboard();
        }
        return instance;
        
    }

    public static void clearSpringboardCache() {  
        // Acts only when an instance exists; if none was created, the shared map is left as it is.
        if(instance!=null){
            instance = null;
            AppCache.cache.clear();
        }   // set to null so that springboard is primed again
    }
    
    private void primeSpringboard() {  
        kvs = new HashMap();     
        utils.getUserName();
        // The fetch runs only on an empty shared map. A filled one, for example after an earlier
        // prime, is reused as it is, and the version check below reads its etVersion.
        if(AppCache.cache.size()==0){
            new utils().getList("?api=springboard", new KeyValue(), kvs);
            Iterator itr = kvs.keySet().iterator();      
            while (itr.hasNext()) {
                String key = (String)itr.next();
                String value = (String)kvs.get(key);
                AppCache.cache.put(key,value);
                }     
                System.out.println("refreshed the cache in the db cache size is now "+AppCache.cache.size());
       }  
        
                
        // The version string picks the flag. "17.1" or "17.2" sets showNonWBSActivityDetailOld,
        // any listed value from "17.3" to "19.12" sets showWBSNonWBSActivityDetail, and any other
        // value sets neither.
        if(AppCache.cache.get("etVersion").equals("17.2") || AppCache.cache.get("etVersion").equals("17.1")){            
            AdfmfJavaUtilities.setELValue("#{applicationScope.showNonWBSActivityDetailOld}",true); 
        }else if(AppCache.cache.get("etVersion").equals("17.3") || AppCache.cache.get("etVersion").equals("18.1") || 
                    AppCache.cache.get("etVersion").equals("18.2") || AppCache.cache.get("etVersion").equals("18.3") ||
                    AppCache.cache.get("etVersion").equals("18.4") || AppCache.cache.get("etVersion").equals("18.5") ||
                    AppCache.cache.get("etVersion").equals("18.6") || AppCache.cache.get("etVersion").equals("18.7") ||
                    AppCache.cache.get("etVersion").equals("18.8") || AppCache.cache.get("etVersion").equals("18.9") ||
                    AppCache.cache.get("etVersion").equals("18.10") || AppCache.cache.get("etVersion").equals("18.11") ||
                    AppCache.cache.get("etVersion").equals("18.12") || AppCache.cache.get("etVersion").equals("19.1") ||
                    AppCache.cache.get("etVersion").equals("19.2") || AppCache.cache.get("etVersion").equals("19.3") ||
                    AppCache.cache.get("etVersion").equals("19.4") || AppCache.cache.get("etVersion").equals("19.5") ||
                    AppCache.cache.get("etVersion").equals("19.6") || AppCache.cache.get("etVersion").equals("19.7") ||
                    AppCache.cache.get("etVersion").equals("19.8") || AppCache.cache.get("etVersion").equals("19.9") ||
                    AppCache.cache.get("etVersion").equals("19.10") || AppCache.cache.get("etVersion").equals("19.11") || AppCache.cache.get("etVersion").equals("19.12")){
            AdfmfJavaUtilities.setELValue("#{applicationScope.showWBSNonWBSActivityDetail}",true);   
        }
        kvs = AppCache.cache;   
    } 
    
    public HashMap getkvs(){
        return kvs;
    }
}
