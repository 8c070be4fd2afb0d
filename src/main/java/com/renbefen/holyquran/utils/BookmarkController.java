/*
 * Holds one bookmark as two strings, its page and its label; BookmarksManager shows them in each
 * row, and both are set only by the constructor.
 */
package com.renbefen.holyquran.utils;

import android.content.Context;

    public class BookmarkController {
    	
    	Context baseContext;
    	
    	 private String bookmarkPage;
         private String bookMark;
    
         public BookmarkController(String bookmarkPage,String bookMark) {
             this.bookmarkPage = bookmarkPage;
             this.bookMark = bookMark;
         }
         
         public String getbookmarkPage() {
             return bookmarkPage;
         }
         
         public String getbookMark() {
             return bookMark;
         }


	}
