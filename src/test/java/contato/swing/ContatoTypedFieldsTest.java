/*
 * Sets values and raw text on the typed Contato fields without a window, and calls commitText
 * where the field must rewrite its text from the value it holds. A getter called on text that does
 * not parse returns the last good value, and commitText then writes that value back.
 */
package contato.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The typed fields hold their type, show it in the program's format (decimal comma, dd/MM/yyyy),
 * read 0 when empty and put back the last good value when the text doesn't parse.
 */
class ContatoTypedFieldsTest {

    @Test
    void decimalMostraVirgulaEDevolveDouble() {
        ContatoDoubleTextField txt = new ContatoDoubleTextField();
        txt.setDouble(1234.5);
        // setDouble formats with a dot for thousands and two decimals, so 1234.5 becomes
        // "1.234,50".
        assertEquals("1.234,50", txt.getText());
        assertEquals(1234.5, txt.getDouble());

        txt.setText("7,125");
        txt.commitText();
        // "7,125" is rounded to two decimals on commit: the value becomes 7.13 and the text
        // "7,13".
        assertEquals(7.13, txt.getDouble());
        assertEquals("7,13", txt.getText());

        txt.setText("");
        assertEquals(0.0, txt.getDouble());
    }

    @Test
    void textoQueNaoSeLeVoltaAoUltimoValor() {
        // The constructor argument gives four decimals, so the restored 2.5 is written back as
        // "2,5000".
        ContatoDoubleTextField txt = new ContatoDoubleTextField(4);
        txt.setDouble(2.5);
        // Two decimal commas do not parse, so getDouble already returns 2.5 before commitText is
        // called.
        txt.setText("2,5,1");
        assertEquals(2.5, txt.getDouble());
        txt.commitText();
        assertEquals("2,5000", txt.getText());

        ContatoShortTextField curto = new ContatoShortTextField();
        curto.setShort(7);
        // 40000 is above Short.MAX_VALUE (32767), so the commit keeps the earlier 7.
        curto.setText("40000");
        curto.commitText();
        assertEquals(Short.valueOf((short) 7), curto.getShort());
    }

    @Test
    void negativoSoQuandoPermitido() {
        ContatoDoubleTextField txt = new ContatoDoubleTextField();
        // With value checking on by default, the negative text reads as 0.0. After
        // setVerifyValor(false) the same text reads as -3.5.
        txt.setText("-3,5");
        assertEquals(0.0, txt.getDouble());
        txt.setVerifyValor(false);
        txt.setText("-3,5");
        assertEquals(-3.5, txt.getDouble());
    }

    @Test
    void dataNoFormatoDoPrograma() throws Exception {
        ContatoDateTextField txt = new ContatoDateTextField();
        Date data = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024");
        txt.setCurrentDate(data);
        assertEquals("05/03/2024", txt.getText());

        // A day that the month does not have is refused on commit, and both the held date and the
        // text go back to the earlier date.
        txt.setText("31/02/2024");
        txt.commitText();
        assertEquals(data, txt.getCurrentDate());
        assertEquals("05/03/2024", txt.getText());

        // Eight digits typed without separators are read as day, month and year and shown again
        // with slashes.
        txt.setText("01012025");
        txt.commitText();
        assertEquals("01/01/2025", txt.getText());

        txt.clear();
        assertNull(txt.getCurrentDate());
    }
}
