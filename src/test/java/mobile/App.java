package mobile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

import server.Server;

/**
 * The server replacement on a free port, and the app started through the container as a user
 * starts it: each start loads the app's classes anew, as a new process would, on the same data
 * folder. eval types one console line and gives back the navigation, device and error lines the
 * container printed for it; value gives its result.
 */
class App implements AutoCloseable {
    static final String USER = "jsmith";
    final Server server;
    final String url;
    final Path data = Files.createTempDirectory("appdata");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream savedOut = System.out;
    private final PrintStream savedErr = System.err;
    private Class<?> container;

    App() throws Exception {
        server = new Server(new JSONObject(Files.readString(Path.of("stubs/server/seed.json"))));
        url = "http://127.0.0.1:" + server.start(0) + "/";
    }

    /** The server's data, to read or change what it serves. */
    JSONObject data() {
        return server.data;
    }

    /** Signed in and at home, with the consent given: the start of most tests. */
    static App home(String... settings) throws Exception {
        App app = new App().acceptConsent();
        app.start(settings);
        app.setUp();
        return app;
    }

    App acceptConsent() {
        data().getJSONObject("consent").getJSONArray("acceptedBy").put(USER);
        return this;
    }

    /** Starts the app; settings are name=value pairs of the container's (maf.user, maf.os, ...). */
    String start(String... settings) throws Exception {
        System.setProperty("maf.data", data.toString());
        System.setProperty("maf.user", USER);
        System.setProperty("maf.password", "secret");
        for (String name : new String[] { "maf.os", "maf.network", "maf.screen.diagonal" })
            System.clearProperty(name);
        for (String setting : settings)
            System.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        URL[] classes = { Path.of("target/classes").toUri().toURL(), location(JSONObject.class), location(javax.el.ELContext.class) };
        ClassLoader loader = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        PrintStream capture = new PrintStream(out, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        String before = output();
        container = loader.loadClass("oracle.adfmf.framework.Container");
        call("start");
        return shown(before);
    }

    /** Sets up the account on the server replacement through Setup, which opens prime. */
    String setUp() throws Exception {
        eval("#{Setup.url = '" + url + "'}");
        eval("#{Setup.account = 'demo'}");
        return eval("#{Setup.saveSettings()}");
    }

    String restart(String... settings) throws Exception {
        stop();
        return start(settings);
    }

    String eval(String line) throws Exception {
        String before = output();
        call("eval", line);
        return shown(before);
    }

    private String shown(String before) {
        StringBuilder shown = new StringBuilder();
        for (String line : output().substring(before.length()).split("\n"))
            if (line.matches("(login|feature|reset|navigate|javascript|springboard|preferences|email|sms|error): .*|logout"))
                shown.append(line).append('\n');
        return shown.toString();
    }

    /** The value of an EL expression, as text. */
    String value(String expression) throws Exception {
        return String.valueOf(call("eval", expression));
    }

    /** A connection's settings as the app left them in the container (url, Login settings). */
    String connection(String name) throws Exception {
        return String.valueOf(((java.util.Map<?, ?>) container.getField("connections").get(null)).get(name));
    }

    String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    void stop() throws Exception {
        if (container != null)
            call("stop");
        container = null;
        System.setOut(savedOut);
        System.setErr(savedErr);
    }

    @Override
    public void close() throws Exception {
        stop();
        server.stop();
    }

    private Object call(String method, String... args) throws Exception {
        Method m = args.length == 0 ? container.getMethod(method) : container.getMethod(method, String.class);
        try {
            return m.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
