package com.galtarel.midori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galtarel.database.FortuneDatabase;
import com.galtarel.midori.fortunedata.FortuneData;
import com.galtarel.midori.fortunedata.FortuneDataManager;
import com.galtarel.midori.fortunedata.TableIndex;

import jp.co.telvivio.android.util.CSVTokenizer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The update at the app's start, against the stand-in server of stubs/update-server.
 */
public class UpdateTest extends AppTestCase {
    /**
     * The path is relative, so the tests must run with the project folder as working directory.
     */
    private static final Path STUB = Paths.get("stubs/update-server");
    private Process server;
    private Path folder;
    private Path log;

    private final Calendar now = Calendar.getInstance();
    /**
     * Calendar months start at 0, hence the +1: for month index 2 of year Y this gives "Y,3,1".
     */
    private final String info = now.get(Calendar.YEAR) + "," + (now.get(Calendar.MONTH) + 1) + ",1";

    /** Serves a new folder that holds the sample CSVs and the given UpdateInfo.txt. */
    private void serve(String updateInfo, String... credentials) throws Exception {
        folder = Files.createTempDirectory("update");
        for (String csv : new String[] {"fortune_jp.csv", "fortune_en.csv"}) {
            Files.copy(STUB.resolve("files").resolve(csv), folder.resolve(csv), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(folder.resolve("UpdateInfo.txt"), updateInfo.getBytes(StandardCharsets.UTF_8));
        // Each serve gets a new log, so csvRequests counts only this server's requests.
        log = Files.createTempFile("update", ".log");
        // Runs UpdateServer.java with the java launcher of the running JDK; folder and port 80
        // come first, then any credentials as user and password.
        List<String> command = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                STUB.resolve("UpdateServer.java").toString(), folder.toString(), "80"));
        command.addAll(List.of(credentials));
        server = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // Polls up to 100 times at 100 ms, about 10 seconds, until a connection to port 80 opens;
        // the try block closes that socket again at once.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("the update server did not start");
    }

    private void stop() throws Exception {
        if (server != null) {
            server.destroy();
            // waitFor makes sure the process has ended, freeing port 80 before a later serve in
            // the same test binds it.
            server.waitFor();
            server = null;
        }
    }

    @After
    public void tearDown() throws Exception {
        stop();
    }

    private int csvRequests() throws Exception {
        // The server logs "METHOD URI STATUS" per request, so each line containing ".csv 200" is
        // one CSV served in full; 401 and 404 answers are not counted.
        return (int) Files.readAllLines(log).stream().filter(l -> l.contains(".csv 200")).count();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The sample CSV's row for today and the given sign. */
    private static List<String> csvRow(String csv, int zodiac) throws Exception {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (String line : Files.readAllLines(STUB.resolve("files").resolve(csv))) {
            // The comma after the sign keeps sign 1 from matching sign 12: for day 7 and sign 1
            // the prefix is "7,1,", which "7,12,..." does not start with.
            if (line.startsWith(day + "," + zodiac + ",")) {
                List<String> fields = new ArrayList<>();
                CSVTokenizer tokenizer = new CSVTokenizer(line);
                while (tokenizer.hasMoreTokens()) {
                    fields.add(tokenizer.nextToken());
                }
                return fields;
            }
        }
        throw new AssertionError("no row");
    }

    @Test
    public void startUpdatesTheHiddenTableOnceAndTheFortuneReadsIt() throws Exception {
        serve(info + "\nfortune_jp.csv\nfortune_en.csv\n");
        startTopMenu();
        // Both CSVs were served exactly once.
        assertEquals(2, csvRequests());
        // The downloaded data went to table 1, and both its key and the update key now hold the
        // served version.
        assertEquals(info, prefs().getString(AppSettings.dTABLE1KEY, null));
        assertEquals(info, prefs().getString(AppSettings.dUPDATEKEY, null));
        TableIndex index = FortuneDataManager.selectShowTableIndex();
        assertEquals(1, index.getTableIndex());
        assertTrue(index.isExists());
        // Signs 1 and 12 are the ends of the range; fields 2, 3 and 5 of today's English row must
        // come back as result, category and lucky item.
        for (int zodiac : new int[] {1, 12}) {
            List<String> row = csvRow("fortune_en.csv", zodiac);
            FortuneData data = ((CocktailApplication) RuntimeEnvironment.getApplication()).createFortuneData(zodiac);
            assertEquals(row.get(2), data.getFortuneResult());
            assertEquals(Integer.parseInt(row.get(3)), data.getCategory());
            assertEquals(row.get(5), data.getLuckyItem());
        }

        // A second start with the same version downloads nothing more and leaves no update
        // running.
        startTopMenu();
        assertEquals(2, csvRequests());
        assertFalse(FortuneDataManager.sharedManager().isUpdating());
    }

    @Test
    public void failedUpdatesLeaveTablesAndKeysAsTheyWere() throws Exception {
        // The server is started with credentials other than its defaults, so the app's requests
        // are expected to get 401 and no update key is written.
        serve(info + "\nfortune_jp.csv\nfortune_en.csv\n", "USER_PLACEHOLDER", "another");
        startTopMenu();
        assertFalse(FortuneDataManager.sharedManager().isUpdating());
        assertNull(prefs().getString(AppSettings.dUPDATEKEY, null));
        stop();

        // fortune_jp.csv is served but missing.csv gets 404, so a partial download must not record
        // the update.
        serve(info + "\nfortune_jp.csv\nmissing.csv\n");
        startTopMenu();
        assertFalse(FortuneDataManager.sharedManager().isUpdating());
        assertNull(prefs().getString(AppSettings.dUPDATEKEY, null));
        stop();

        // With no server at all the connection fails; table 1 keeps no key and no temporary JP
        // file is left in the app's files folder.
        startTopMenu();
        assertFalse(FortuneDataManager.sharedManager().isUpdating());
        assertNull(prefs().getString(AppSettings.dTABLE1KEY, null));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), FortuneDataManager.dTMPNAME_JP).exists());
    }

    @Test
    public void aBadLineInTheSecondCsvKeepsTheHiddenTablesAndRecordsNoUpdate() throws Exception {
        startTopMenu();
        int day = now.get(Calendar.DAY_OF_MONTH);
        FortuneDatabase database = new FortuneDatabase(RuntimeEnvironment.getApplication());
        // This result is read before any server runs and must survive the failed update unchanged.
        String before = database.selectFortuneDatabase(0, 1, day, 12).getFortuneResult();
        serve(info + "\nfortune_jp.csv\nbad_en.csv\n");
        List<String> lines = Files.readAllLines(folder.resolve("fortune_en.csv"));
        // bad_en.csv keeps the first two lines of the English sample and adds a row with only
        // three fields.
        Files.write(folder.resolve("bad_en.csv"), List.of(lines.get(0), lines.get(1), "1,2,too few fields"));
        startTopMenu();
        assertFalse(FortuneDataManager.sharedManager().isUpdating());
        assertNull(prefs().getString(AppSettings.dUPDATEKEY, null));
        assertNull(prefs().getString(AppSettings.dTABLE1KEY, null));
        assertEquals(before, database.selectFortuneDatabase(0, 1, day, 12).getFortuneResult());
    }

    @Test
    public void aStartClosedDuringTheCheckDownloadsNothingAndTheNextStartUpdates() throws Exception {
        serve(info + "\nfortune_jp.csv\nfortune_en.csv\n");
        // The activity is destroyed right after setup, while its update check may still be
        // running.
        Robolectric.buildActivity(TopMenuActivity.class).setup().destroy();
        waitForUpdate();
        // Advancing the main looper by a second lets any delayed work run, and still no CSV may
        // have been fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, csvRequests());
        startTopMenu();
        assertEquals(2, csvRequests());
        assertEquals(info, prefs().getString(AppSettings.dUPDATEKEY, null));
    }

    @Test
    public void onlyANewerUpdateIsDownloaded() throws Exception {
        prefs().edit().putString(AppSettings.dUPDATEKEY, info).commit();
        serve(info + "\nfortune_jp.csv\nfortune_en.csv\n");
        startTopMenu();
        assertEquals(0, csvRequests());
        stop();
        // Last year's version is older even though its month 12 and number 9 are larger, so
        // nothing is fetched.
        String older = (now.get(Calendar.YEAR) - 1) + ",12,9";
        serve(older + "\nfortune_jp.csv\nfortune_en.csv\n");
        startTopMenu();
        assertEquals(0, csvRequests());
        stop();
        // The same year and month with number 2 instead of 1 is newer, and only this version is
        // downloaded.
        String newer = now.get(Calendar.YEAR) + "," + (now.get(Calendar.MONTH) + 1) + ",2";
        serve(newer + "\nfortune_jp.csv\nfortune_en.csv\n");
        startTopMenu();
        assertEquals(2, csvRequests());
        assertEquals(newer, prefs().getString(AppSettings.dUPDATEKEY, null));
    }

    @Test
    public void showTableIsTheCurrentOneOrTheNewerVersion() {
        startTopMenu();
        String month = now.get(Calendar.YEAR) + "," + (now.get(Calendar.MONTH) + 1);
        String old = (now.get(Calendar.YEAR) - 1) + ",1,5";
        // In these rows a key from this month counts as existing and one from last year does not;
        // when both keys are set the newer one is shown, and equal keys keep table 0.
        String[][] cases = {
                // table 0, table 1, shown index, exists
                {month + ",1", "", "0", "true"},
                {old, "", "0", "false"},
                {old, month + ",1", "1", "true"},
                {month + ",1", old, "0", "true"},
                {month + ",1", month + ",2", "1", "true"},
                {month + ",2", month + ",2", "0", "true"},
        };
        for (String[] c : cases) {
            prefs().edit().putString(AppSettings.dTABLE0KEY, c[0]).putString(AppSettings.dTABLE1KEY, c[1]).commit();
            TableIndex index = FortuneDataManager.selectShowTableIndex();
            // The row joined with " / " is the message, so a failure names its case.
            assertEquals(String.join(" / ", c), Integer.parseInt(c[2]), index.getTableIndex());
            assertEquals(String.join(" / ", c), Boolean.parseBoolean(c[3]), index.isExists());
        }
    }

    @Test
    public void csvTokenizerSplitsQuotedDoubledAndEmptyFields() {
        List<String> fields = new ArrayList<>();
        // The quoted field keeps its comma, doubled quotes inside quotes become one, ",," yields
        // an empty field, and the trailing comma yields one more empty field.
        CSVTokenizer tokenizer = new CSVTokenizer("1,\"a, b\",\"say \"\"hi\"\"\",,end,");
        while (tokenizer.hasMoreTokens()) {
            fields.add(tokenizer.nextToken());
        }
        assertEquals(List.of("1", "a, b", "say \"hi\"", "", "end", ""), fields);
        // An empty line gives no token at all, not one empty field.
        assertFalse(new CSVTokenizer("").hasMoreTokens());
    }
}
