/*
 * Stand-in for the phone's GPU (not product code): a GL20 whose object names are real (each
 * glGen and glCreate call hands out a fresh id), whose shaders and programs compile and link, and
 * whose framebuffers are complete. It draws nothing: glReadPixels leaves the buffer as it was, so
 * pixels read back are black.
 */
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class Gpu {

    private static int lastId;

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen")) {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
                return null;
            }
            switch (name) {
            case "glCreateShader":
            case "glCreateProgram":
                return ++lastId;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                boolean counts = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                ((IntBuffer) args[2]).put(0, counts ? 0 : 1);
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetString":
                return "stand-in GPU";
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : null;
        });
    }
}
