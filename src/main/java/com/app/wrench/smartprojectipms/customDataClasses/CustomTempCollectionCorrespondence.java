/*
 * Holds four nullable Integer values, one of them a document id, and is Serializable, so it can
 * travel through Java serialization such as Intent extras or a Bundle.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field makes earlier serialized copies unreadable.
 */
public class CustomTempCollectionCorrespondence implements Serializable {
    private Integer documentid;
    private Integer GenerateNumberOnlyOnRelease;
    private Integer correspondenceSource;
    private Integer genoKey;

    public Integer getDocumentid() {
        return documentid;
    }

    public void setDocumentid(Integer documentid) {
        this.documentid = documentid;
    }

    public Integer getGenerateNumberOnlyOnRelease() {
        return GenerateNumberOnlyOnRelease;
    }

    public void setGenerateNumberOnlyOnRelease(Integer generateNumberOnlyOnRelease) {
        GenerateNumberOnlyOnRelease = generateNumberOnlyOnRelease;
    }

    public Integer getCorrespondenceSource() {
        return correspondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        this.correspondenceSource = correspondenceSource;
    }

    public Integer getGenoKey() {
        return genoKey;
    }

    public void setGenoKey(Integer genoKey) {
        this.genoKey = genoKey;
    }
}
