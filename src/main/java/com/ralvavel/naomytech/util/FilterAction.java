/*
 * Two callbacks: a filter request carrying an int mode, and a setter for a content list.
 */
package com.ralvavel.naomytech.util;

import com.ralvavel.naomytech.entity.ContentEntity;

import java.util.ArrayList;

public interface FilterAction {
    void doFilter(int mode);

    void setCurrentListContent(ArrayList<ContentEntity> currentContent);
}
