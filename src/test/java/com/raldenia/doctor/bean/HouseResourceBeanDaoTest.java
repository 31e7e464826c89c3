/*
 * Stores house drafts and upload breakpoints through the app's shared greenDAO session and reads
 * them back. The first test inserts five drafts, of which only three match type 2 and user "7". It
 * filters them by upload flag, by review flag and by a LIKE keyword, and updates one row found by
 * its group id. It then reloads that row through a second session to compare every column, and
 * deletes two rows in two different ways. The second test shows that a breakpoint row with a
 * repeated key replaces the earlier one.
 */
package com.raldenia.doctor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBeanDao.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/** Local drafts through the app's DAO session, queried the way VRListLocalPresenter does. */
@RunWith(RobolectricTestRunner.class)
public class HouseResourceBeanDaoTest {

    /**
     * The session belongs to the Robolectric application, so the DAOs below use the app's own
     * database and schema.
     */
    private final DaoSession session = ((MainApp) RuntimeEnvironment.getApplication()).getDaoSession();
    private final HouseResourceBeanDao dao = session.getHouseResourceBeanDao();

    /**
     * Builds a draft and inserts it at once. insertOrReplace writes the generated row key back
     * into the bean, which is why callers can use getId right away. The review flag is set to the
     * same value as the upload flag, so the query on both flags sees them agree.
     */
    private HouseResourceBean draft(int type, String userId, String name, int isUpload) {
        HouseResourceBean bean = new HouseResourceBean();
        bean.setVrHouseType(type);
        bean.setUserId(userId);
        bean.setVrHouseName(name);
        bean.setIsUpload(isUpload);
        bean.setIsReview(isUpload);
        bean.setVrHouseBedroom(3);
        bean.setVrTourUrl("{\"dpi\":\"480\",\"romaing\":[]}");
        bean.setHouseId(12);
        dao.insertOrReplace(bean);
        return bean;
    }

    /**
     * Adds the sort to the given builder, upload flag ascending and then id descending. For
     * example, with ids first=1, uploaded=2 and second=3, the flag-0 rows come out as 3, 1 and the
     * flag-1 row as 2, giving [3, 1, 2].
     */
    private List<Long> ids(QueryBuilder<HouseResourceBean> query) {
        List<Long> ids = new ArrayList<>();
        for (HouseResourceBean bean : query.orderAsc(Properties.IsUpload).orderDesc(Properties.Id).list()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * Returns a new builder on each call, so the sort and extra conditions that callers add never
     * build up across queries.
     */
    private QueryBuilder<HouseResourceBean> mine() {
        return dao.queryBuilder().where(Properties.VrHouseType.eq(2)).where(Properties.UserId.eq("7"));
    }

    @Test
    public void draftsAreSavedQueriedUpdatedAndDeleted() {
        HouseResourceBean first = draft(2, "7", "阳光小区", 0);
        assertTrue(first.getId() != 0);
        HouseResourceBean uploaded = draft(2, "7", "河景花园", 1);
        // The group id is set only after the insert, so update must write it back before the row
        // can be found by group id 42.
        uploaded.setGroupId(42);
        dao.update(uploaded);
        HouseResourceBean second = draft(2, "7", "阳光花园", 0);
        // This row and the next are decoys: one has a different type and one a different user, so
        // mine() must leave both out.
        draft(3, "7", "阳光小区", 0);
        draft(2, "8", "阳光小区", 0);

        // type and user; drafts not uploaded first, newest first
        assertEquals(List.of(second.getId(), first.getId(), uploaded.getId()), ids(mine()));
        // Conditions passed to one where call are ANDed, so only the row with both flags set to 1
        // matches.
        assertEquals(List.of(uploaded.getId()), ids(mine().where(Properties.IsUpload.eq(1), Properties.IsReview.eq(1))));
        // The % wildcards make LIKE match the keyword anywhere in a column. The three LIKEs are
        // ORed, and that group is ANDed with upload flag 0. Only the name of the first draft
        // contains the keyword. The uploaded row fails the flag test. The house type name and
        // project address columns are null here, and LIKE on null never matches.
        String kw = "%小区%";
        assertEquals(List.of(first.getId()), ids(mine().where(Properties.IsUpload.eq(0)).whereOr(
                Properties.VrHouseName.like(kw), Properties.HouseTypeName.like(kw), Properties.ProjectAddress.like(kw))));

        // a review result found by group id is stored, and every column reads back as written
        HouseResourceBean reviewed = dao.queryBuilder().where(Properties.GroupId.eq(42)).unique();
        reviewed.setNotPassReason("照片模糊");
        dao.update(reviewed);
        // A new session over the same database starts with an empty identity cache, so load reads
        // the row from the table instead of returning the updated object. Comparing the JSON of
        // all getters then checks that each column was written and read back.
        HouseResourceBeanDao fresh = new DaoMaster(dao.getDatabase()).newSession().getHouseResourceBeanDao();
        assertEquals(JSON.toJSONString(reviewed), JSON.toJSONString(fresh.load(uploaded.getId())));

        // A query-built delete removes the row in SQL but leaves the entity in the first session's
        // cache. The checks below go through the fresh session, which never cached that row.
        dao.queryBuilder().where(Properties.Id.eq(first.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        // Deleting by entity removes the row that has the entity's key.
        dao.delete(second);
        assertNull(fresh.load(first.getId()));
        assertNull(fresh.load(second.getId()));
        // Of the three matching drafts, only the uploaded one is left.
        assertEquals(List.of(uploaded.getId()), ids(mine()));
    }

    @Test
    public void uploadBreakpointIsKeptByDraftIdUntilDeleted() {
        // Both entities use key 5, so the second insertOrReplace overwrites the first. The count
        // of 1 and group id "42" show that one row is kept per draft id.
        UploadBreakpointEntityDao breakpoints = session.getUploadBreakpointEntityDao();
        for (String groupId : new String[]{"41", "42"}) {
            UploadBreakpointEntity entity = new UploadBreakpointEntity();
            entity.setId(5L);
            entity.setGroupId(groupId);
            breakpoints.insertOrReplace(entity);
        }
        assertEquals("42", breakpoints.load(5L).getGroupId());
        assertEquals(1, breakpoints.count());
        breakpoints.deleteByKey(5L);
        assertNull(breakpoints.load(5L));
    }
}
