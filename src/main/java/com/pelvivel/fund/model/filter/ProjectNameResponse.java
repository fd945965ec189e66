/*
 * Wraps a response whose message payload holds a list of ProjectNameItemEntity rows and a
 * CommonPage. getSect_list returns that list, or null when no message is present.
 */
package com.pelvivel.fund.model.filter;

import com.pelvivel.fund.model.common.CommonEntity;
import com.pelvivel.fund.model.common.CommonPage;

import java.util.List;

public class ProjectNameResponse extends CommonEntity<ProjectNameResponse.ProjectNameEntity>{
    public List<ProjectNameItemEntity> getSect_list() {
        if (getMessage() != null) {
            return getMessage().getSect_list();
        }
        return null;
    }

    public class ProjectNameEntity{
        private List<ProjectNameItemEntity> sect_list;
        /**
         * The page can be reached only through the message object; the outer class offers no
         * shortcut for it.
         */
        private CommonPage page;

        public void setSect_list(List<ProjectNameItemEntity> sect_list) {
            this.sect_list = sect_list;
        }

        public void setPage(CommonPage page) {
            this.page = page;
        }

        public List<ProjectNameItemEntity> getSect_list() {
            return sect_list;
        }

        public CommonPage getPage() {
            return page;
        }

    }

}
