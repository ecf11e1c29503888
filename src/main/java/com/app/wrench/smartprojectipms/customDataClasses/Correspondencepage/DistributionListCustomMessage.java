/*
 * Bundles a distribution list's id and name with three lists of PersonCorrespondence entries, one
 * each for To, Cc and Bcc. The setters store the caller's list reference as is and the getters
 * hand back that same reference, so a change made through either side is seen by the other. The
 * fields are package-private, so classes in this package can also read and write them directly.
 */
package com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage;

import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;

import java.util.List;

public class DistributionListCustomMessage {

    /**
     * Primitive int, so it reads 0 until set, unlike the boxed ids in the neighbouring classes,
     * which read null.
     */
    int distributionListId;

    String distributionListName;

    /**
     * Null until setPersonCorrespondenceListTo is called, as are the Cc and Bcc lists below, so
     * code that iterates them must handle null.
     */
    List<PersonCorrespondence> personCorrespondenceListTo;

    List<PersonCorrespondence> personCorrespondenceListCc;

    List<PersonCorrespondence> personCorrespondenceListBcc;

    public int getDistributionListId() {
        return distributionListId;
    }

    public void setDistributionListId(int distributionListId) {
        this.distributionListId = distributionListId;
    }

    public String getDistributionListName() {
        return distributionListName;
    }

    public void setDistributionListName(String distributionListName) {
        this.distributionListName = distributionListName;
    }

    public List<PersonCorrespondence> getPersonCorrespondenceListTo() {
        return personCorrespondenceListTo;
    }

    public void setPersonCorrespondenceListTo(List<PersonCorrespondence> personCorrespondenceListTo) {
        this.personCorrespondenceListTo = personCorrespondenceListTo;
    }

    public List<PersonCorrespondence> getPersonCorrespondenceListCc() {
        return personCorrespondenceListCc;
    }

    public void setPersonCorrespondenceListCc(List<PersonCorrespondence> personCorrespondenceListCc) {
        this.personCorrespondenceListCc = personCorrespondenceListCc;
    }

    public List<PersonCorrespondence> getPersonCorrespondenceListBcc() {
        return personCorrespondenceListBcc;
    }

    public void setPersonCorrespondenceListBcc(List<PersonCorrespondence> personCorrespondenceListBcc) {
        this.personCorrespondenceListBcc = personCorrespondenceListBcc;
    }
}
