/*
 * Plain data holder pairing a Pax object with its paxId, a relation string, a paxType code and a
 * coPaxId, plus an id of its own. The accessors only read and write fields, and pax and paxId are
 * set separately, so nothing here keeps them in agreement.
 */
package com.tt.ts.agent.model;

public class PaxRelation {

    private Integer id;
    private Pax pax;
    private Integer paxId;
    private String relation;
    private Integer paxType;
    private Integer coPaxId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Pax getPax() {
        return pax;
    }

    public void setPax(Pax pax) {
        this.pax = pax;
    }

    public Integer getPaxId() {
        return paxId;
    }

    public void setPaxId(Integer paxId) {
        this.paxId = paxId;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public Integer getPaxType() {
        return paxType;
    }

    public void setPaxType(Integer paxType) {
        this.paxType = paxType;
    }

    public Integer getCoPaxId() {
        return coPaxId;
    }

    public void setCoPaxId(Integer coPaxId) {
        this.coPaxId = coPaxId;
    }
}
