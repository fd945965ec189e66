/*
 * Wraps a list of HouWaterInfo rows, each a record of text amounts, dates and flags. Most fields
 * start null, but three get defaults at construction: is_show_bal "0", bal "0.00" and
 * total_lixi_amt "0.00". These defaults stay until their setters overwrite them. The list field
 * and accessors reuse the names from HouBaseInfoData while holding a different element type.
 */
package com.pelvivel.fund.model.home;

import java.util.ArrayList;

public class HouWaterInfoBean {

    /**
     * <rows>
     * <rs>
     */
    private ArrayList<HouWaterInfo> houBaseInfoList;
    /**
     * The field and accessors are named houBaseInfoList although the elements are HouWaterInfo, so
     * callers reach the rows through getHouBaseInfoList. The setter stores the given list itself,
     * not a copy.
     */
    public void setHouBaseInfoList(ArrayList<HouWaterInfo> houBaseInfoList){
        this.houBaseInfoList=houBaseInfoList;
    }

    public ArrayList<HouWaterInfo> getHouBaseInfoList(){
        return houBaseInfoList;
    }
    /**
     * Non-static inner class: rows are created through an outer HouWaterInfoBean instance and keep
     * a reference to it.
     */
    public class HouWaterInfo{
    /**
     *      <tran_amt>115andanyuan</tran_amt>
     *      <add_amt>116danyuan</add_amt>
     *      <finish_date>915shijian</finish_date>
     *      <row_num>9wu</row_num>
     *      <subtrac_amt>9456</subtrac_amt>
     *      <tran_type>9分工</tran_type>
     *     <total_add_amt>总计增加金额</total_add_amt>
     *     <total_subtrac_amt>297</total_subtrac_amt>
     *     <bal>金额</bal>
     *     <total_lixi_amt>总利息</total_lixi_amt>
     *      </rs>
     */
        private String tran_amt ;
        /**
         * The per-row amounts (tran_amt, add_amt, subtrac_amt) and the total_ fields are separate
         * strings supplied from outside. None of them is computed from the others here.
         */
        private String add_amt;
        private String finish_date ;
        private String row_num;
        private String subtrac_amt ;
        private String tran_type ;
        private String total_add_amt;
        private String total_subtrac_amt ;
        /**
         * tran_flag has no default and stays null until set.
         */
        private String tran_flag ;
        /**
         * These initializers run when a row is constructed. A row whose balance is never set still
         * reports "0" for is_show_bal and "0.00" for bal, while setBal(null) replaces the default
         * with null.
         */
        private String is_show_bal= "0";//是否显示余额字段 0 不显示 1 显示
        private String bal= "0.00";//交易后账户余额
        private String total_lixi_amt= "0.00";//总利息
        public String getTotal_lixi_amt() {
            return total_lixi_amt;
        }

        public void setTotal_lixi_amt(String total_lixi_amt) {
            this.total_lixi_amt = total_lixi_amt;
        }

        public String getIs_show_bal() {
            return is_show_bal;
        }

        public void setIs_show_bal(String is_show_bal) {
            this.is_show_bal = is_show_bal;
        }

        public String getBal() {
            return bal;
        }

        public void setBal(String bal) {
            this.bal = bal;
        }

        public void setTotal_add_amt(String total_add_amt){
            this.total_add_amt=total_add_amt;
        }

        public String getTotal_add_amt(){
            return total_add_amt;
        }

        public void setTotal_subtrac_amt(String total_subtrac_amt){
            this.total_subtrac_amt=total_subtrac_amt;
        }

        public String getTotal_subtrac_amt(){
            return total_subtrac_amt;
        }

        public void setTran_amt(String tran_amt){
            this.tran_amt=tran_amt;
        }

        public String getTran_amt(){
            return tran_amt;
        }

        public void setAdd_amt(String add_amt){
            this.add_amt=add_amt;
        }

        public String getAdd_amt(){
            return add_amt;
        }

        public void setFinish_date(String finish_date){
            this.finish_date=finish_date;
        }

        public String getFinish_date(){
            return finish_date;
        }

        public void setRow_num(String row_num){
            this.row_num=row_num;
        }

        public String getRow_num(){
            return row_num;
        }

        public void setSubtrac_amt(String subtrac_amt){
            this.subtrac_amt=subtrac_amt;
        }

        public String getSubtrac_amt(){
            return subtrac_amt;
        }


        public void setTran_flag(String tran_flag){
            this.tran_flag=tran_flag;
        }

        public String getTran_flag(){
            return tran_flag;
        }

        public void setTran_type(String tran_type){
            this.tran_type=tran_type;
        }

        public String getTran_type(){
            return tran_type;
        }


    }
}
