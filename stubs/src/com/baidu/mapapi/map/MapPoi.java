/* Stand-in for Baidu's map SDK (not served by any registry): a labelled place of the base map; this map shows none. */
package com.baidu.mapapi.map;

public class MapPoi {
}
