/*
 * Stand-in for the MAF container (stubs/maf). It starts the app from its descriptor
 * (maf-application.properties), keeps the scopes, beans, features, preferences and connections that
 * the framework classes of stubs/maf hand on to, and reads one EL expression a line from standard
 * input, as the app's pages would evaluate it. Settings (system properties): maf.data (the app's
 * data folder), maf.os, maf.user, maf.password, maf.network, maf.screen.diagonal,
 * maf.screen.height, maf.screen.width.
 */
package oracle.adfmf.framework;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringJoiner;

import javax.el.ELContext;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;
import javax.el.ValueExpression;

import oracle.adfmf.application.LifeCycleListener;

public class Container {
    public static final ExpressionFactory factory = ExpressionFactory.newInstance();
    public static StandardELContext context;
    /** Where the container prints; what the app prints goes there and to the device log. */
    public static PrintStream console = System.out;
    public static String currentFeature = "";
    public static String user;
    public static String password;
    /** Navigation and container calls, carried out once the Java call that asked for them returns. */
    public static final Deque<Runnable> pending = new ArrayDeque<>();
    /** Connection name to its properties (url, and the Login settings). */
    public static final Map<String, Map<String, String>> connections = new HashMap<>();

    private static final Properties descriptor = new Properties();
    private static final Map<String, Object> applicationScope = new HashMap<>();
    private static final Map<String, Object> pageFlowScope = new HashMap<>();
    private static final Map<String, Object> preferences = new HashMap<>();
    private static final Map<String, Binding> bindings = new HashMap<>();
    private static final Map<String, Object> beans = new HashMap<>();
    private static final Map<String, String> beanFeatures = new HashMap<>();
    private static final Set<String> openFeatures = new HashSet<>();
    private static ResourceBundle bundle;
    private static LifeCycleListener listener;
    private static OutputStream deviceLog;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine())
            if (!line.isBlank())
                eval(line.trim());
        stop();
    }

    /** Loads the descriptor and the stored preferences, then starts the app's lifecycle listener. */
    public static void start() throws Exception {
        console = System.out;
        user = System.getProperty("maf.user");
        password = System.getProperty("maf.password");
        try (InputStream in = Container.class.getResourceAsStream("/maf-application.properties")) {
            descriptor.load(in);
        }
        bundle = ResourceBundle.getBundle(descriptor.getProperty("bundle"));
        for (String name : descriptor.stringPropertyNames()) {
            String value = descriptor.getProperty(name);
            if (name.startsWith("binding."))
                bindings.put(name.substring(8), new Binding(value));
            else if (name.startsWith("preference."))
                store(preferences, name.substring(11).split("\\."),
                      value.equals("true") || value.equals("false") ? Boolean.valueOf(value) : value);
        }
        File stored = new File(dataFolder(), "preferences.json");
        if (stored.exists())
            merge(preferences, new org.json.JSONObject(Files.readString(stored.toPath())).toMap());
        new File(dataFolder(), "logs").mkdirs();
        context = new StandardELContext(factory);
        context.addELResolver(new Names());
        context.getImportHandler().importPackage("oracle.adfmf.amx.event");
        teeDeviceLog();
        listener = (LifeCycleListener) Class.forName(descriptor.getProperty("lifecycle")).getDeclaredConstructor().newInstance();
        listener.start();
        carryOut();
    }

    public static void stop() throws IOException {
        listener.stop();
        carryOut();
        storePreferencesOf("preferenceScope");
        System.setOut(console);
        if (deviceLog != null)
            deviceLog.close();
    }

    /** Evaluates one line (a value, a method call or an assignment), prints its result, then navigates. */
    public static Object eval(String line) {
        Object result = null;
        try {
            result = value(line).getValue(context);
            if (result != null || !line.matches(".*\\)\\s*}$"))
                print(result);
        } catch (RuntimeException e) {
            console.println("error: " + rootCause(e));
        }
        storePreferencesOf(line);
        carryOut();
        return result;
    }

    public static ValueExpression value(String expression) {
        return factory.createValueExpression(context, expression, Object.class);
    }

    public static void carryOut() {
        while (!pending.isEmpty()) {
            try {
                pending.poll().run();
            } catch (RuntimeException e) {
                console.println("error: " + rootCause(e));
            }
        }
    }

    public static void checkFeature(String featureId) {
        if (!descriptor.containsKey("feature." + featureId))
            throw new IllegalArgumentException("no feature " + featureId);
    }

    /**
     * Switches to the feature; one that opens anew runs the EL its first page runs. After a logout,
     * the user signs in again first, with the container's settings, as on the device's login page.
     */
    public static void open(String featureId) {
        if (user == null && setting("maf.user", null) != null) {
            user = setting("maf.user", null);
            password = setting("maf.password", null);
            console.println("login: " + user);
        }
        console.println("feature: " + featureId);
        currentFeature = featureId;
        String el = descriptor.getProperty("feature." + featureId);
        if (openFeatures.add(featureId) && !el.isEmpty())
            value(el).getValue(context);
    }

    /**
     * Drops the feature's beans, those made in it and those the descriptor names as its own too
     * (bean.NAME.feature), so that their next use creates them anew. An application-scoped bean
     * (bean.NAME.scope=application) outlives every reset.
     */
    public static void reset(String featureId, boolean goToFeature) {
        beans.keySet().removeIf(name -> !"application".equals(descriptor.getProperty("bean." + name + ".scope")) &&
            (beanFeatures.get(name).equals(featureId) || featureId.equals(descriptor.getProperty("bean." + name + ".feature"))));
        openFeatures.remove(featureId);
        if (goToFeature)
            open(featureId);
        else
            console.println("reset: " + featureId);
    }

    public static String setting(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    public static String os() {
        return setting("maf.os", "iOS");
    }

    public static File dataFolder() {
        return new File(setting("maf.data", "appdata"));
    }

    public static Map<String, String> connection(String name) {
        return connections.computeIfAbsent(name, k -> new HashMap<>());
    }

    public static String connectionProperty(String name, String property) {
        return connections.getOrDefault(name, Collections.emptyMap()).get(property);
    }

    /** Preferences persist in the data folder, so that the next start sees them. */
    public static void storePreferencesOf(String expression) {
        if (!expression.contains("preferenceScope"))
            return;
        try {
            Files.writeString(new File(dataFolder(), "preferences.json").toPath(), new org.json.JSONObject(preferences).toString(2));
        } catch (IOException e) {
            throw new ELException(e);
        }
    }

    private static void store(Map<String, Object> map, String[] path, Object value) {
        for (int i = 0; i < path.length - 1; i++)
            map = (Map<String, Object>) map.computeIfAbsent(path[i], k -> new HashMap<String, Object>());
        map.put(path[path.length - 1], value);
    }

    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((k, v) -> {
            if (v instanceof Map && into.get(k) instanceof Map)
                merge((Map<String, Object>) into.get(k), (Map<String, Object>) v);
            else
                into.put(k, v);
        });
    }

    /** The device log that AppCache.getLogFile() names gets what the app prints, as on the device. */
    private static void teeDeviceLog() {
        try {
            OutputStream file = new FileOutputStream(application.AppCache.getLogFile(), true);
            deviceLog = file;
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) throws IOException {
                    console.write(b);
                    file.write(b);
                }

                public void write(byte[] b, int off, int len) throws IOException {
                    console.write(b, off, len);
                    file.write(b, off, len);
                }
            }, true));
        } catch (IOException e) {
            console.println("no device log: " + e.getMessage());
        }
    }

    private static Object bean(String name) throws ReflectiveOperationException {
        Object bean = beans.get(name);
        if (bean == null) {
            String feature = currentFeature;
            bean = Class.forName(descriptor.getProperty("bean." + name)).getDeclaredConstructor().newInstance();
            beans.put(name, bean);
            beanFeatures.put(name, feature);
        }
        return bean;
    }

    private static String rootCause(Throwable e) {
        while (e.getCause() != null)
            e = e.getCause();
        return e.toString();
    }

    /** A bean prints as its readable properties, an array or list one item a line. */
    private static void print(Object result) {
        if (result instanceof Collection)
            result = ((Collection<?>) result).toArray();
        if (result != null && result.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(result); i++)
                console.println(inline(Array.get(result, i), true));
        } else if (isBean(result)) {
            for (PropertyDescriptor p : properties(result))
                console.println(p.getName() + ": " + inline(read(result, p), true));
        } else {
            console.println(result);
        }
    }

    private static String inline(Object value, boolean expand) {
        if (value instanceof Collection)
            value = ((Collection<?>) value).toArray();
        if (value != null && value.getClass().isArray()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++)
                items.add(inline(Array.get(value, i), expand));
            return items.toString();
        }
        if (!expand || !isBean(value))
            return String.valueOf(value);
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        for (PropertyDescriptor p : properties(value))
            joiner.add(p.getName() + "=" + inline(read(value, p), false));
        return joiner.toString();
    }

    private static boolean isBean(Object value) {
        return value != null && !value.getClass().getName().startsWith("java") &&
               !value.getClass().getName().startsWith("oracle.");
    }

    private static List<PropertyDescriptor> properties(Object bean) {
        List<PropertyDescriptor> list = new ArrayList<>();
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors())
                if (p.getReadMethod() != null && !p.getReadMethod().getReturnType().getName().startsWith("oracle."))
                    list.add(p);
        } catch (java.beans.IntrospectionException e) {
            throw new ELException(e);
        }
        return list;
    }

    private static Object read(Object bean, PropertyDescriptor p) {
        try {
            return p.getReadMethod().invoke(bean);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "error: " + rootCause(e);
        }
    }

    /** A method binding of a page definition: execute() runs the bean method it is bound to. */
    public static class Binding {
        private final String expression;

        Binding(String expression) {
            this.expression = expression;
        }

        public Object execute() {
            return value(expression).getValue(context);
        }
    }

    /** The top-level EL names: the scopes, the bindings and the descriptor's beans. */
    private static class Names extends ELResolver {
        @Override
        public Object getValue(ELContext ctx, Object base, Object property) {
            if (base != null)
                return null;
            Object value;
            try {
                value = lookup(String.valueOf(property));
            } catch (ReflectiveOperationException e) {
                throw new ELException(e);
            }
            if (value != null)
                ctx.setPropertyResolved(true);
            return value;
        }

        private Object lookup(String name) throws ReflectiveOperationException {
            switch (name) {
            case "applicationScope":
                return applicationScope;
            case "pageFlowScope":
                return pageFlowScope;
            case "preferenceScope":
                return preferences;
            case "deviceScope":
                // Only device.os is given here, whereas MAF's deviceScope also carries other
                // device and hardware properties, such as the model and network status.
                return Map.of("device", Map.of("os", os()));
            case "securityContext":
                // Only userName is given here, whereas MAF's securityContext also answers, for
                // example, whether the user is authenticated.
                return Collections.singletonMap("userName", user);
            case "viewcontrollerBundle":
                return bundle;
            case "bindings":
                return bindings;
            default:
                return descriptor.containsKey("bean." + name) ? bean(name) : null;
            }
        }

        @Override
        public Class<?> getType(ELContext ctx, Object base, Object property) {
            return null;
        }

        @Override
        public void setValue(ELContext ctx, Object base, Object property, Object value) {
        }

        @Override
        public boolean isReadOnly(ELContext ctx, Object base, Object property) {
            return false;
        }

        @Override
        public java.util.Iterator<java.beans.FeatureDescriptor> getFeatureDescriptors(ELContext ctx, Object base) {
            return null;
        }

        @Override
        public Class<?> getCommonPropertyType(ELContext ctx, Object base) {
            return String.class;
        }
    }
}
