/*
 * Holds one index row as five strings from a comma-separated asset line; the caller parses the
 * page string to an int when a row is tapped.
 */
package com.renbefen.holyquran.utils;

public class ListController {
	
private String serailNo;
    private String englishName;
    private String arabicName;
    private String totalVerses;
    private String pageNum;


    /**
     * The parameter order follows the asset columns (serial, verses, page, English, Arabic), which
     * differs from the field order.
     */
    public ListController(String serailNo,String totalVerses,String pageNum, String englishName,String arabicName) {
        this.serailNo = serailNo;
        this.englishName = englishName;
        this.arabicName = arabicName;
        this.totalVerses = totalVerses;
        this.pageNum = pageNum; 
    }
    
    public String getSerialNo(){
    	return serailNo;
    }
    
    public String getEnglishName(){
    	return englishName;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getVerses() {
        return totalVerses;
    }
    public String getPageNum() {
        return pageNum;
    }

}
