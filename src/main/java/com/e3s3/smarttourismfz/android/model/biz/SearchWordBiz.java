/*
 * Keeps the recent-search-word table at five entries. insertDataDao skips a word that is already
 * stored, and once five or more words exist it deletes the oldest before inserting. getAllWords
 * orders the words by wordId descending, and insertDataDao treats the last element of that list as
 * the oldest.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.SearchWordDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.SearchWordBean;
import com.e3s3.smarttourismfz.app.ProjectApp;

import java.util.ArrayList;
import java.util.List;

public class SearchWordBiz
{
	private SearchWordDao dao;

	public SearchWordBiz()
	{
		this.dao = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext()).daoSession
				.getSearchWordDao();
	}

	public boolean insertDataDao(SearchWordBean wordBean)
	{
		boolean isExists = false;
		long existWordId = 0;
		List<SearchWordBean> beans = getAllWords();
		if (beans != null && beans.size() > 0)
		{
			int size = beans.size();
			// 列表按wordId倒序，最后一条为最早的记录
			existWordId = beans.get(size > 1 ? size - 1 : 0).getId();
			// 查询搜索的记录在本地是否已经存在
			for (int i = size - 1; i >= 0; i--)
			{
				SearchWordBean checkBean = beans.get(i);
				// The comparison uses String.equals, so it is exact and case-sensitive.
				if (checkBean.getWord().equals(wordBean.getWord()))
				{
					// 已经存在
					existWordId = checkBean.getId();
					isExists = true;
					break;
				}
			}
		}
		if (isExists)
		{
			return false;
		}
		try
		{
			// Example: five stored words with wordIds 9 down to 5. The last element, wordId 5, has
			// its id deleted before the new word is inserted, so the count stays at five.
			if (beans.size() >= 5)
			{
				dao.deleteByKey(existWordId);
				dao.insert(wordBean);
			}
			else
			{
				dao.insert(wordBean);
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public void insertOrUpdate(ArrayList<SearchWordBean> searchWords)
	{
		if (searchWords != null)
		{
			dao.insertOrReplaceInTx(searchWords);
		}
	}

	public List<SearchWordBean> getAllWords()
	{
		// Newest first by wordId; insertDataDao depends on this order.
		List<SearchWordBean> wordBeans = dao.queryBuilder().orderDesc(SearchWordDao.Properties.wordId).list();

		return wordBeans;
	}

	public boolean delAllWords()
	{
		dao.deleteAll();
		return true;
	}
}
