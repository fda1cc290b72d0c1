package com.dalletec.domain.commons;

import androidx.annotation.Keep;

@Keep
public interface CloudItem {
    String getId();
    void setId(String id);
    boolean getDeleted();
    void setDeleted(boolean deleted);
}
