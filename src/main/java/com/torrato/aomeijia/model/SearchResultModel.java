/*
 * Pairs a list of EmoticonModel with a list of ExpressionModel.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class SearchResultModel extends BaseModel {

	
	public ArrayList<EmoticonModel> emoticon_list;
	public ArrayList<ExpressionModel> expression_list;
	
	
}
