/*
 * Pins the rounding, Brazilian number formatting, amount-in-words and value-comparison helpers to
 * concrete inputs. Each assertion is one case that callers depend on.
 */
package mentorcore.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.number.ToolNumber;

import org.junit.jupiter.api.Test;

/**
 * The number tools on the cases that their callers count on.
 */
class ContatoFormatUtilTest {

    @Test
    void arredondaEFormata() {
        // Half up, from the decimal value as written (2.675 is not 2.67499...).
        assertEquals(2.68, ContatoFormatUtil.arrredondarNumero(2.675, 2));
        // The value is rounded by magnitude, so -1.45 to one decimal goes away from zero, to -1.5.
        assertEquals(-1.5, ContatoFormatUtil.arrredondarNumero(-1.45, 1));
        // A dot groups thousands and a comma marks decimals; the .567 rounds up to ,57.
        assertEquals("1.234,57", ContatoFormatUtil.formataNumero(1234.567, 2));
        assertEquals("6,00", ContatoFormatUtil.formataNumero(6.0, 2));
        // 6 out of 8 is 75 percent.
        assertEquals(75, ToolNumber.calcPercentual(6, 8));
    }

    @Test
    void valorPorExtenso() {
        assertEquals("um real", ContatoFormatUtil.numeroPorExtensoReais(1.0));
        // Thousands, the "e" joining them and the cents clause all appear; 0.5 reads as fifty
        // cents.
        assertEquals("mil e quinhentos reais e cinquenta centavos", ContatoFormatUtil.numeroPorExtensoReais(1500.5));
        assertEquals("dois mil trezentos e quarenta e cinco reais e sessenta e sete centavos", ContatoFormatUtil.numeroPorExtensoReais(2345.67));
        assertEquals("cem reais", ContatoFormatUtil.numeroPorExtensoReais(100.0));
        // A round million takes "de" before the currency word.
        assertEquals("um milhão de reais", ContatoFormatUtil.numeroPorExtensoReais(1000000.0));
        // With no whole part, only the cents clause is written.
        assertEquals("um centavo", ContatoFormatUtil.numeroPorExtensoReais(0.01));
    }

    @Test
    void comparacoesDeNumeros() {
        // Numbers of different types are equal by value; a flag is "yes" when it is 1.
        assertTrue(ToolMethods.isEquals(Integer.valueOf(1), (short) 1));
        assertTrue(ToolMethods.isEquals(2.0, 2L));
        // A numeric string is compared by value, so the leading zero does not matter.
        assertTrue(ToolMethods.isEquals("0115", 115));
        // Null equals only null, never zero.
        assertFalse(ToolMethods.isEquals(null, 0));
        assertTrue(ToolMethods.isEquals(null, null));
        assertTrue(ToolMethods.isAffirmative((short) 1));
        assertFalse(ToolMethods.isAffirmative((short) 0));
        // A zero double counts as having no data.
        assertFalse(ToolMethods.isWithData(0.0));
        assertTrue(ToolMethods.isWithData(12L));
    }
}
