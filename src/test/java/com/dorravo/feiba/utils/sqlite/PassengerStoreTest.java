/*
 * Stores passengers in the local SQLite table through AddPassDaoImpl and reads them back. It
 * checks that select returns every stored passenger ordered by the pinyin field, that selectlikes
 * finds one by part of that field, and that delete removes it by id.
 */
package com.dorravo.feiba.utils.sqlite;

import static org.junit.Assert.assertEquals;

import com.dorravo.feiba.Start;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPassDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddPassDaoImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassengerStoreTest {

	@Before
	public void noPushChannel() throws InterruptedException {
		// Runs before each test.
		Start.noPushChannel(RuntimeEnvironment.getApplication());
	}

	@Test
	public void keptPassengersComeBackByPinyinAndAreFoundByPartOfTheName() {
		IAddPassDao dao = new AddPassDaoImpl(RuntimeEnvironment.getApplication());
		// The seventh argument, "zhangsan", is the pinyin field that the queries below sort and
		// search.
		dao.insert(new AddPass("Zhang San", "1", "Sales", "ID", "110101199003077777", "", "zhangsan", "1"));
		dao.insert(new AddPass("Li Si", "1", "Sales", "ID", "110101199003071234", "", "lisi", "1"));

		List<AddPass> all = dao.select();
		assertEquals(2, all.size());
		// Li Si comes first because "lisi" sorts before "zhangsan", though it was inserted second.
		assertEquals("Li Si", all.get(0).getName());

		// "zhang" matches only part of one pinyin value, so exactly one passenger is found.
		List<AddPass> found = dao.selectlikes("zhang");
		assertEquals(1, found.size());
		assertEquals("110101199003077777", found.get(0).getCode());

		// Deletes by the stored id, leaving one passenger.
		dao.delete(found.get(0).getId());
		assertEquals(1, dao.select().size());
	}
}
