/*
 * Converter contract: map one PT to a PR, or a list of PT to an ArrayList of PR.
 */
package com.e3s3.smarttourismfz.android.model.bean.convert;

import java.util.ArrayList;
import java.util.List;

public interface IBeanConvert<PT, PR> {

	public PR convert(PT item);

	public ArrayList<PR> convert(List<PT> PList);
}
