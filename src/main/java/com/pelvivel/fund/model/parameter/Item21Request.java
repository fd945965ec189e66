/*
 * Groups workspace details, project price rows and UploadFragment image records into one
 * public-field request.
 */
package com.pelvivel.fund.model.parameter;

import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;

import java.util.List;

public class Item21Request {
    public Item21 workspace_info;
    public List<Item21Project> ws_project;
    public List<UploadFragment.ImageInfo> attachments;
}
