package standin;

import static org.junit.Assert.assertArrayEquals;

import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The app's password cipher is undone by the stand-in server with the shared key. */
public class CipherRoundTripTest {

	@Test
	public void serverUndoesTheAppsCipher() {
		byte[] plain = "123456".getBytes(StandardCharsets.UTF_8);
		byte[] sent = CipherUtil.encrypt(plain, KeyUtil.getKey(AppConfig.macKey));
		assertArrayEquals(plain, Msg.decrypt(sent, KeyUtil.getKey(AppConfig.macKey)));
	}
}
