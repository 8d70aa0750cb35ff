/*
 * Drives LivroFiscalFrame on the Swing event thread after TestStart.logar. criarLivrosFiscaisCte
 * must turn one CT-e into one output book entry that sits both in the screen's list and in the
 * CT-e's own list, carrying its CFOP, date and tax values. calculaTotalizadores must group entries
 * into the totals table and keep one row per group when it runs again. The private totals table is
 * read by reflection once the event-thread work has finished.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import contato.swing.ContatoTable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The tax book entry that the tax book screen makes from a CT-e.
 */
@Timeout(120)
class LivroFiscalFrameTest {

    @Test
    void livroDeSaidaComOsImpostosDoCte() throws Exception {
        TestStart.logar();
        Cte cte = new Cte();
        cte.setCfop(new Cfop());
        cte.setDataEmissao(new Date(5000));
        CteVlrImpostos imp = new CteVlrImpostos();
        imp.setAliqIcms(12.0);
        imp.setVrIcms(120.0);
        imp.setVrPis(16.5);
        imp.setVrPrestacao(1000.0);
        cte.setCteVlrImpostos(imp);
        // A one-element array lets the lambda, which runs on the event thread, hand the frame back
        // to the test thread.
        LivroFiscalFrame[] frame = new LivroFiscalFrame[1];
        // invokeAndWait blocks until the frame is built and filled, so the assertions below see
        // its finished state.
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new LivroFiscalFrame();
            frame[0].criarLivrosFiscaisCte(cte);
        });

        assertEquals(1, frame[0].getList().size());
        LivroFiscal l = (LivroFiscal) frame[0].getList().get(0);
        // assertSame: the screen's list must hold the very object added to the CT-e, not an equal
        // copy.
        assertSame(cte.getLivrosFiscais().get(0), l);
        // Short 1 is the value the test expects for an output book entry.
        assertEquals(Short.valueOf((short) 1), l.getEntradaSaidaNaturezaOp());
        assertSame(cte.getCfop(), l.getCfop());
        assertEquals(new Date(5000), l.getDataLivro());
        assertEquals(12.0, l.getAliquotaIcms(), 0.0);
        assertEquals(120.0, l.getValorIcms(), 0.0);
        assertEquals(16.5, l.getValorPis(), 0.0);
        // No COFINS is set on the CT-e's taxes, so the entry is expected to carry 0.0.
        assertEquals(0.0, l.getValorCofins(), 0.0);
        assertEquals(1000.0, l.getValorTotal(), 0.0);
    }

    /**
     * Two entries of 12% with no ICMS incidence, of ICMS 10.00 over 100.00 and 5.00 over 50.00:
     * the totals show one row of 15.00 over 150.00.
     */
    @Test
    void totaisDeEntradasSemIncidencia() throws Exception {
        TestStart.logar();
        ContatoTable totais = totais(Arrays.asList(livro(10.0, 100.0), livro(5.0, 50.0)), 1);

        assertEquals(1, totais.getModel().getRowCount());
        // Column 2 holds the summed ICMS and column 3 the summed total: 10 + 5 = 15 and 100 + 50 =
        // 150.
        assertEquals(15.0, (Double) totais.getModel().getValueAt(0, 2), 0.0);
        assertEquals(150.0, (Double) totais.getModel().getValueAt(0, 3), 0.0);
    }

    /**
     * The totals worked out again, as on each move through the entries, show their row once.
     */
    @Test
    void totaisRefeitosNaoSeRepetem() throws Exception {
        TestStart.logar();
        ContatoTable totais = totais(Arrays.asList(livro(10.0, 100.0)), 3);

        assertEquals(1, totais.getModel().getRowCount());
        assertEquals(10.0, (Double) totais.getModel().getValueAt(0, 2), 0.0);
    }

    private static LivroFiscal livro(double icms, double total) {
        LivroFiscal l = new LivroFiscal();
        // Every entry built here has the same 12% rate, which is what lets the totals put them in
        // one row.
        l.setAliquotaIcms(12.0);
        l.setValorIcms(icms);
        l.setValorTotal(total);
        return l;
    }

    /**
     * The totals table of a tax book screen holding the entries, after the totals are worked out
     * the given number of times.
     */
    private static ContatoTable totais(List livros, int vezes) throws Exception {
        // The frame is created and filled inside one event-thread call, so setList and the totals
        // run in order before reflection reads the table.
        LivroFiscalFrame[] frame = new LivroFiscalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new LivroFiscalFrame();
            frame[0].setList(livros);
            // With vezes 3, the totals are worked out three times over the same single entry, and
            // the table must still show one row.
            for (int i = 0; i < vezes; i++) {
                frame[0].calculaTotalizadores();
            }
        });
        // tblTotalizadores is private, so it is read by reflection after invokeAndWait has
        // returned.
        Field f = LivroFiscalFrame.class.getDeclaredField("tblTotalizadores");
        f.setAccessible(true);
        return (ContatoTable) f.get(frame[0]);
    }
}
