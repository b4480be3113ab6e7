/*
 * Tests the Spring-built alarm service through one shared context. Before every test the store is
 * emptied and refilled with the same three alarms: a1 and a2 on dev1 with levels high and low, and
 * a3 on dev2 as a door alarm with its own method, type and nature. Each expected id list and count
 * follows from that fixture. The tests cover the single and list forms of save, update and delete,
 * filter combinations, paging bounds, lists that fail as a whole, and concurrent saves and
 * deletes.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.impl;

import static com.ixlerel.cloud.storage.component.alarm.alarmaccess.impl.AlarmAccessExample.alarm;
import static com.ixlerel.cloud.storage.component.alarm.alarmaccess.impl.AlarmAccessExample.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlerel.cloud.storage.component.alarm.alarmaccess.IIxlerelAlarmAccessService;
import com.ixlerel.cloud.storage.component.alarm.alarmaccess.beans.AlarmInfoPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs through the alarm store as Spring starts it from alarmaccess-context.xml.
 */
public class IxlerelAlarmAccessServiceImplTest
{
    private static ClassPathXmlApplicationContext context;

    private static IIxlerelAlarmAccessService service;

    @BeforeClass
    public static void startContext()
    {
        context = new ClassPathXmlApplicationContext("alarmaccess-context.xml");
        service = context.getBean(IIxlerelAlarmAccessService.class);
    }

    @AfterClass
    public static void closeContext()
    {
        context.close();
    }

    @Before
    public void storeThreeAlarms()
    {
        // Ids are collected through an unfiltered find and then deleted, so alarms left by earlier
        // tests (dev3, dev5, dev8 and so on) do not change later counts. On an empty store this
        // deletes an empty list, which must also return true.
        List<String> stored = new ArrayList<String>();
        for (AlarmInfoPojo alarm : all())
        {
            stored.add(alarm.getId());
        }
        assertTrue(service.delete(stored));
        // a3 differs from the helper's defaults in source type, method, type and nature, so a
        // filter on any of these fields can single it out.
        AlarmInfoPojo third = alarm("a3", "dev2", "high", "2026-01-03 10:00");
        third.setSourceTypeId("door");
        third.setAlarmMethodId("m2");
        third.setAlarmTypeId("t2");
        third.setAlarmNatureId("n2");
        assertTrue(service.save(Arrays.asList(alarm("a1", "dev1", "high", "2026-01-01 10:00"),
                alarm("a2", "dev1", "low", "2026-01-02 10:00"), third)));
    }

    private static List<AlarmInfoPojo> all()
    {
        return service.find(null, null, null, null, null, null, null, null);
    }

    /**
     * find gives no fixed order, so ids are sorted before they are compared as text.
     */
    private static String sortedIds(List<AlarmInfoPojo> alarms)
    {
        List<AlarmInfoPojo> sorted = new ArrayList<AlarmInfoPojo>(alarms);
        sorted.sort((x, y) -> x.getId().compareTo(y.getId()));
        return ids(sorted);
    }

    @Test
    public void saveOneAndAList()
    {
        assertTrue(service.save(alarm("a4", "dev3", "low", "2026-01-04 10:00")));
        // Start times x and y are not dates, and save still accepts them.
        assertTrue(service.save(Arrays.asList(alarm("a5", "dev3", "low", "x"), alarm("a6", "dev3", "low", "y"))));
        // The fixture has no dev3 alarms, so all three counted come from this test.
        assertEquals(3, service.count("dev3", null, null, null, null, null, null, null));
    }

    @Test
    public void savesAndDeletesFromTwoThreadsAllTakeEffect() throws Exception
    {
        // Two threads each save 50 alarms with ids prefixed x or y, deleting each odd-numbered one
        // right after saving it. The || skips delete for even i, so each thread keeps 25 (0, 2, …
        // 48) and 50 dev8 alarms remain.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<Boolean>> done = new ArrayList<Future<Boolean>>();
        for (String thread : Arrays.asList("x", "y"))
        {
            done.add(pool.submit(() -> {
                boolean ok = true;
                for (int i = 0; i < 50; i++)
                {
                    ok &= service.save(alarm(thread + i, "dev8", "low", "t"));
                    ok &= i % 2 == 0 || service.delete(thread + i);
                }
                return ok;
            }));
        }
        for (Future<Boolean> each : done)
        {
            // get rethrows a thread's exception as an ExecutionException, so a failure inside a
            // thread fails the test here.
            assertTrue(each.get());
        }
        pool.shutdown();
        assertEquals(50, service.count("dev8", null, null, null, null, null, null, null));
    }

    @Test
    public void updateOneAndAList()
    {
        // update replaces every field of the stored alarm that has the same id. The nature n9 set
        // here is counted once afterwards.
        AlarmInfoPojo changed = alarm("a1", "dev1", "high", "2026-01-01 10:00");
        changed.setAlarmEndTime("2026-01-01 11:00");
        changed.setAlarmNatureId("n9");
        assertTrue(service.update(changed));
        assertEquals(1, service.count(null, null, null, null, null, "n9", null, null));
        // Moving a2 and a3 to dev9 in one list update leaves a1 alone, as the end-time check after
        // it confirms.
        assertTrue(service.update(Arrays.asList(alarm("a2", "dev9", "low", "t"), alarm("a3", "dev9", "low", "t"))));
        assertEquals(2, service.count("dev9", null, null, null, null, null, null, null));
        assertEquals("2026-01-01 11:00", service.get("a1").getAlarmEndTime());
    }

    @Test
    public void getOneById()
    {
        AlarmInfoPojo read = service.get("a3");
        assertEquals("dev2", read.getSourceId());
        assertEquals("door", read.getSourceTypeId());
        assertEquals("2026-01-03 10:00", read.getAlarmStartTime());
        // An unknown id gives null rather than an exception.
        assertNull(service.get("unknown"));
    }

    @Test
    public void findWithAndWithoutPaging()
    {
        assertEquals("[a1,a2]", sortedIds(service.find("dev1", null, null, null, null, null, null, null)));
        assertEquals(2, service.find(null, null, null, null, null, null, null, null, 0, 2).size());
        assertEquals("[a1,a2,a3]", sortedIds(all()));
    }

    @Test
    public void countByFilters()
    {
        assertEquals(3, service.count(null, null, null, null, null, null, null, null));
        assertEquals(2, service.count(null, null, Arrays.asList("high"), null, null, null, null, null));
    }

    @Test
    public void deleteOneAndAList()
    {
        assertTrue(service.delete("a1"));
        assertNull(service.get("a1"));
        assertTrue(service.delete(Arrays.asList("a2", "a3")));
        assertTrue(all().isEmpty());
    }

    @Test
    public void eachFilterNarrowsAndBlankOrEmptyFiltersAreSkipped()
    {
        // Blanks around a text filter are trimmed, so " dev1 " still matches dev1.
        assertEquals("[a1,a2]", sortedIds(service.find(" dev1 ", null, null, null, null, null, null, null)));
        assertEquals("[a3]", sortedIds(service.find(null, "door", null, null, null, null, null, null)));
        // A list filter matches any of its members; x matches nothing but does not narrow the
        // result further.
        assertEquals("[a2]", sortedIds(service.find(null, null, Arrays.asList("low", "x"), null, null, null, null, null)));
        assertEquals("[a3]", sortedIds(service.find(null, null, null, Arrays.asList("m2"), null, null, null, null)));
        assertEquals("[a1,a2]", sortedIds(service.find(null, null, null, null, Arrays.asList("t1"), null, null, null)));
        assertEquals("[a3]", sortedIds(service.find(null, null, null, null, null, "n2", null, null)));
        // A day-only lower bound still includes a2, which starts later on that day, and excludes
        // a1 from the day before.
        assertEquals("[a2,a3]", sortedIds(service.find(null, null, null, null, null, null, "2026-01-02", "2026-01-04")));
        // Filters combine as AND: dev1, high and n1 together leave only a1.
        assertEquals("[a1]", sortedIds(service.find("dev1", null, Arrays.asList("high"), null, null, "n1", null, null)));
        // Blank strings and empty lists count as absent filters, so all three alarms return.
        assertEquals("[a1,a2,a3]", sortedIds(service.find(" ", "", Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList(), " ", " ", " ")));
        // A range with only one usable end is ignored rather than applied as half-open, so both
        // counts stay at 3.
        assertEquals(3, service.count(null, null, null, null, null, null, "2026-01-02", null));
        assertEquals(3, service.count(null, null, null, null, null, null, "", "2026-01-02"));
        assertEquals(0, service.count("dev1", "door", null, null, null, null, null, null));
    }

    @Test
    public void pagingTakesBeginAndExclusiveEnd()
    {
        // The end is exclusive and may exceed the size: 0 to 2 gives two alarms, and 2 to 5 gives
        // the one remaining. Together they hold each alarm once.
        List<AlarmInfoPojo> first = service.find(null, null, null, null, null, null, null, null, 0, 2);
        List<AlarmInfoPojo> rest = service.find(null, null, null, null, null, null, null, null, 2, 5);
        assertEquals(2, first.size());
        assertEquals(1, rest.size());
        List<AlarmInfoPojo> both = new ArrayList<AlarmInfoPojo>(first);
        both.addAll(rest);
        assertEquals("[a1,a2,a3]", sortedIds(both));
        // A begin equal to the end, or a negative begin, gives all three alarms unpaged rather
        // than an empty list.
        assertEquals(3, service.find(null, null, null, null, null, null, null, null, 2, 2).size());
        assertEquals(3, service.find(null, null, null, null, null, null, null, null, -1, 1).size());
    }

    @Test
    public void aListWithADuplicateIdStoresNone()
    {
        // A list is saved all or nothing. An id repeated inside the list, or an id already stored
        // (a1), rejects the whole list, so b1 and b2 are never stored.
        assertFalse(service.save(Arrays.asList(alarm("b1", "dev5", "low", "t"), alarm("b1", "dev5", "low", "t"))));
        assertFalse(service.save(Arrays.asList(alarm("b2", "dev5", "low", "t"), alarm("a1", "dev5", "low", "t"))));
        assertEquals(0, service.count("dev5", null, null, null, null, null, null, null));
        assertTrue(service.save(alarm("b3", "dev5", "low", "t")));
        assertEquals(1, service.count("dev5", null, null, null, null, null, null, null));
    }

    @Test
    public void updateOfAnUnstoredIdFails()
    {
        // update does not create missing alarms. In a list, one unknown id also keeps a1 from
        // moving to dev7.
        assertFalse(service.update(alarm("never", "dev1", "low", "t")));
        assertFalse(service.update(Arrays.asList(alarm("a1", "dev7", "low", "t"), alarm("never", "dev7", "low", "t"))));
        assertEquals(0, service.count("dev7", null, null, null, null, null, null, null));
        assertNull(service.get("never"));
    }
}
