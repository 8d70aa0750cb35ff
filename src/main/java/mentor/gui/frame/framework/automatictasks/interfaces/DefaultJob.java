package mentor.gui.frame.framework.automatictasks.interfaces;

import com.touchcomp.basementorlogger.TLogger;

import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * A task that the program runs by itself in the background, on the schedule it gives.
 */
public abstract class DefaultJob implements Job {

    private static final TLogger logger = TLogger.get(DefaultJob.class);
    protected String JOB_NAME;

    public abstract SimpleScheduleBuilder getSchedule();

    /**
     * Starts the job now and then as its schedule says; a job already scheduled is left alone.
     */
    public static void schedule(DefaultJob job) {
        try {
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            JobBuilder builder = JobBuilder.newJob(job.getClass()).withIdentity(job.JOB_NAME);
            if (!scheduler.checkExists(builder.build().getKey())) {
                scheduler.scheduleJob(builder.build(), TriggerBuilder.newTrigger().startNow().withSchedule(job.getSchedule()).build());
            }
            scheduler.start();
        } catch (SchedulerException ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
