/*
 * Starts the alarm service from its Spring context and runs each operation once: saves three
 * sample alarms, reads one back, finds by source and by level with a page, counts by a start-time
 * range, changes an end time, deletes two and counts what is left. The static helpers alarm and
 * ids are imported by the service test as well, so the fixed values alarm sets decide what that
 * test's filters match.
 */
package com.ixlerel.cloud.storage.component.alarm.alarmaccess.impl;

import com.ixlerel.cloud.storage.component.alarm.alarmaccess.IIxlerelAlarmAccessService;
import com.ixlerel.cloud.storage.component.alarm.alarmaccess.beans.AlarmInfoPojo;

import java.util.Arrays;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the alarm store as Spring starts it, from alarmaccess-context.xml, and saves, gets,
 * finds, counts, updates and deletes alarms.
 */
public class AlarmAccessExample
{
    /**
     * Only id, source, level and start time vary. Source type, method, type and nature are always
     * camera, m1, t1 and n1, and callers overwrite them to make an alarm stand apart.
     */
    static AlarmInfoPojo alarm(String id, String sourceId, String levelId, String startTime)
    {
        AlarmInfoPojo alarm = new AlarmInfoPojo();
        alarm.setId(id);
        alarm.setSourceId(sourceId);
        alarm.setSourceTypeId("camera");
        alarm.setAlarmLevelId(levelId);
        alarm.setAlarmMethodId("m1");
        alarm.setAlarmTypeId("t1");
        alarm.setAlarmNatureId("n1");
        alarm.setAlarmStartTime(startTime);
        return alarm;
    }

    static String ids(List<AlarmInfoPojo> alarms)
    {
        StringBuilder ids = new StringBuilder();
        for (AlarmInfoPojo alarm : alarms)
        {
            // A comma goes only before ids after the first, so three alarms print as [a1,a2,a3]
            // and an empty list prints as [].
            ids.append(ids.length() == 0 ? "" : ",").append(alarm.getId());
        }
        return "[" + ids + "]";
    }

    public static void main(String[] args)
    {
        // Try-with-resources closes the context even when a service call throws.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("alarmaccess-context.xml"))
        {
            IIxlerelAlarmAccessService service = context.getBean(IIxlerelAlarmAccessService.class);
            System.out.println("save: " + service.save(Arrays.asList(
                    alarm("a1", "dev1", "high", "2026-01-01 10:00"),
                    alarm("a2", "dev1", "low", "2026-01-02 10:00"),
                    alarm("a3", "dev2", "high", "2026-01-03 10:00"))));
            System.out.println("get a2: source " + service.get("a2").getSourceId());
            // The eight filters are source id, source type id, level ids, method ids, type ids,
            // nature id, start-from and start-to. A null filter is skipped, so this matches a1 and
            // a2.
            System.out.println("find dev1: " + ids(service.find("dev1", null, null, null, null, null, null, null)));
            // The ten-argument form adds a begin index and an exclusive end index. Begin 0 and end
            // 1 returns at most one of the two high alarms, a1 or a3, in no fixed order.
            System.out.println("find high, page 0-1: "
                    + ids(service.find(null, null, Arrays.asList("high"), null, null, null, null, null, 0, 1)));
            // The range covers the first two start days, so a1 and a2 are counted and a3 is not.
            System.out.println("count 2026-01-01 to 2026-01-02 23:59: "
                    + service.count(null, null, null, null, null, null, "2026-01-01", "2026-01-02 23:59"));
            // The value from get is changed locally and only takes effect in the store through
            // update, which matches the stored alarm by id.
            AlarmInfoPojo a3 = service.get("a3");
            a3.setAlarmEndTime("2026-01-03 11:00");
            System.out.println("update a3: " + service.update(a3) + ", end " + service.get("a3").getAlarmEndTime());
            System.out.println("delete a1, a2: " + service.delete(Arrays.asList("a1", "a2")));
            // Of the three alarms saved here, only a3 is left to be counted.
            System.out.println("count all: " + service.count(null, null, null, null, null, null, null, null));
        }
    }
}
