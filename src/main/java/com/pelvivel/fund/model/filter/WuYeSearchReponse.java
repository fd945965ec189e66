/*
 * Declares the message payload for a search response: a SearchEntity holding a list of
 * SearchItemEntity entries. The list is read through the inherited getMessage(), because the outer
 * class adds no accessor.
 */
package com.pelvivel.fund.model.filter;

import com.pelvivel.fund.model.common.CommonEntity;

import java.io.Serializable;
import java.util.List;

public class WuYeSearchReponse extends CommonEntity<WuYeSearchReponse.SearchEntity> {

    public class SearchEntity implements Serializable{
        private List<SearchItemEntity> org_list;

        public void setOrg_list(List<SearchItemEntity> org_list) {
            this.org_list = org_list;
        }

        public List<SearchItemEntity> getOrg_list() {
            return org_list;
        }
    }

}
