package mentor.gui.frame.fiscal.livrofiscal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import java.util.Date;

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
        LivroFiscalFrame[] frame = new LivroFiscalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new LivroFiscalFrame();
            frame[0].criarLivrosFiscaisCte(cte);
        });

        assertEquals(1, frame[0].getList().size());
        LivroFiscal l = (LivroFiscal) frame[0].getList().get(0);
        assertSame(cte.getLivrosFiscais().get(0), l);
        assertEquals(Short.valueOf((short) 1), l.getEntradaSaidaNaturezaOp());
        assertSame(cte.getCfop(), l.getCfop());
        assertEquals(new Date(5000), l.getDataLivro());
        assertEquals(12.0, l.getAliquotaIcms(), 0.0);
        assertEquals(120.0, l.getValorIcms(), 0.0);
        assertEquals(16.5, l.getValorPis(), 0.0);
        assertEquals(0.0, l.getValorCofins(), 0.0);
        assertEquals(1000.0, l.getValorTotal(), 0.0);
    }
}
