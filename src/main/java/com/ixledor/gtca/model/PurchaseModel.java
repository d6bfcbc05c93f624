package com.ixledor.gtca.model;

import com.rennonex.core2.Json;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.Hashtable;

/**
 * The key-value store for handling purchases.
 */
public class PurchaseModel extends Model {
    /**
     * The receipt and the identifier-to-credits map are persistent. The map is kept as a JSON
     * string.
     */
    public PurchaseModel(Storage storage) {
        super("purchase", storage);
        addPersistentKey("purchaseReceipt", String.class);
        addKey("purchaseVerify", Boolean.class);
        addKey("purchasedCredits", Long.class);
        addPersistentKey("identifierToCredits", String.class);
    }

    /**
     * Return the stored purchase receipt.
     *
     * @return string with the receipt
     */
    public String getPurchaseReceipt() {
        return (String) getRaw("purchaseReceipt");
    }

    /**
     * Call to record the successful purchase of a set of credits.
     *
     * @param credits the number of credits obtained by this purchase
     */
    public void recordPurchase(Long credits, String identifier) {
        builder().set("purchasedCredits", (Object) credits).commit();

        String conversionHashStr = (String) getRaw("identifierToCredits");
        Hashtable<String, Double> conversionHash = (Hashtable<String, Double>) Json.parse(conversionHashStr);

        if (null == conversionHash) {
            conversionHash = new Hashtable<String, Double>();
        }
        // Stored as a Double so getCreditsForIdentifier can cast the parsed value back. For
        // example, 5000 becomes 5000.0.
        conversionHash.put(identifier, new Double(credits.doubleValue()));

        // Serialized back to a string because the persistent key is declared as String.
        String d = Json.serialize(conversionHash);
        builder().set("identifierToCredits", d).commit();
    }

    /**
     * Record a new purchase receipt.
     *
     * @param receipt the receipt
     */
    public void setPurchaseReceipt(String receipt) {
        builder().set("purchaseReceipt", (Object) receipt).commit();
    }

    /**
     * Set whether the receipt has been verified.
     *
     * @param verified true if verified, false otherwise
     */
    public void setPurchaseVerified(boolean verified) {
        builder().set("purchaseVerify", (Object) Boolean.valueOf(verified)).commit();
    }

    /**
     * Calculate the number of credits for this product identifier.
     *
     * @param productIdentifier The identifier of this product
     * @return The number of credits, or 0 if the identifier isn't found
     */
    public long getCreditsForIdentifier(String productIdentifier) {
        if (null != productIdentifier) {
            String conversionStr = (String) getRaw("identifierToCredits");

            Hashtable<String, Double> conversion = (Hashtable<String, Double>) Json.parse(conversionStr);

            if (null == conversion) {
                return 0L;
            }

            Double v = (Double) conversion.get(productIdentifier);

            if (null != v) {
                return (long) v.doubleValue();
            }
        }
        return 0L;
    }

    /**
     * Indicate if the purchase has been verified.
     *
     * @return true if verified, otherwise false
     */
    public boolean isPurchaseVerified() {
        Boolean b = (Boolean) getRaw("purchaseVerify");

        return b != null ? b.booleanValue() : false;
    }
}
