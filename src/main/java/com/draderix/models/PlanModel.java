/*
 * Serializable subscription plan record: type id and name, length in days, amount, draft marker
 * and audit fields, all held as text with getters only and no JSON name tags.
 */
package com.draderix.models;

import java.io.Serializable;

/**
 * PlanModel holds the data of a subscription plan
 */
final public class PlanModel implements Serializable {
    //subscribe_type_id
    public String subscribe_type_id;
    //subscribe_type
    public String subscribe_type;
    //subscribe_days
    public  String subscribe_days;
    //amount
    public String amount;
    //draft
    public String draft;
    //created_at
    public String created_at;
    //created_by
    public String created_by;
    //modified_at
    public String modified_at;
    //modified_by
    public String modified_by;

    //getter
    public final String getAmount() {
        // amount is unparsed text, like every field here.
        return amount;
    }

    public final String getCreated_at() {
        return created_at;
    }

    public final String getCreated_by() {
        return created_by;
    }

    public final String getDraft() {
        return draft;
    }

    public final String getModified_at() {
        return modified_at;
    }

    public final String getModified_by() {
        return modified_by;
    }

    /**
     * Days come back as text; a caller needing a count must parse it, and nothing here rejects
     * empty or non-numeric values.
     */
    public final String getSubscribe_days() {
        return subscribe_days;
    }

    public final String getSubscribe_type() {
        return subscribe_type;
    }

    public final String getSubscribe_type_id() {
        return subscribe_type_id;
    }

}
