/*
 * Saves the logged company's OpcoesPCP with the last TipoProducaoSped and the last
 * NaturezaRequisicao from the lists the screen's combos show. It then opens OpcoesPCPFrame with
 * afterShow on the event thread, writes the screen back with screenToCurrentObject, and checks
 * that both were selected. The finally block deletes options the test created, or puts back the
 * type, nature and three codes saved before.
 */
package mentor.gui.frame.pcp.opcoespcp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import java.util.List;

import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PCP options screen opened over the company's saved options.
 */
class OpcoesPCPFrameTest {

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
    }

    @Test
    void abreComTipoProducaoENaturezaSalvos() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBaseDAO dao = new CoreBaseDAO(OpcoesPCP.class);
        // The company's options, or null. novas records whether they are created here, which
        // decides the cleanup.
        OpcoesPCP opcoes = (OpcoesPCP) dao.findByCriteriaUniqueResult("empresa", empresa, 0);
        boolean novas = opcoes == null;
        if (novas) {
            opcoes = new OpcoesPCP();
            opcoes.setEmpresa(empresa);
        }
        // Kept, along with the three codes below, to be written back afterwards.
        TipoProducaoSped tipoAnterior = opcoes.getTipoProducaoSpedPadrao();
        NaturezaRequisicao naturezaAnterior = opcoes.getNaturezaRequisicao();
        Short[] codigos = {opcoes.getTipoPontoEstoque(), opcoes.getTipoPesquisaEmbOS(), opcoes.getTipoPlanejamento()};
        // the codes that the screen's save always writes, where another test saved options without them
        opcoes.setTipoPontoEstoque(codigos[0] != null ? codigos[0] : (short) 0);
        // The nulls become 0 for this save only; the finally block writes back the originals, null
        // or not.
        opcoes.setTipoPesquisaEmbOS(codigos[1] != null ? codigos[1] : (short) 0);
        opcoes.setTipoPlanejamento(codigos[2] != null ? codigos[2] : (short) 0);
        // the last of the lists that the screen's combos show, not the first that a new list selects
        List tipos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped());
        List<NaturezaRequisicao> naturezas = BasePanel.getBean(ServiceNaturezaRequisicaoImpl.class).findAll();
        // The last entry of each list is used, so a screen that only selected the first item of a
        // fresh list would fail. Each list needs at least one entry.
        TipoProducaoSped tipo = (TipoProducaoSped) tipos.get(tipos.size() - 1);
        NaturezaRequisicao natureza = naturezas.get(naturezas.size() - 1);
        opcoes.setTipoProducaoSpedPadrao(tipo);
        opcoes.setNaturezaRequisicao(natureza);
        // The returned object replaces the local one, so the delete or update in the finally block
        // acts on the saved row.
        opcoes = (OpcoesPCP) dao.saveOrUpdate(opcoes);
        try {
            OpcoesPCP[] tela = new OpcoesPCP[1];
            Exception[] erro = new Exception[1];
            // The frame is built, shown and read back on the event thread. An exception is carried
            // out in erro and rethrown on the test thread.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    OpcoesPCPFrame frame = new OpcoesPCPFrame();
                    frame.afterShow();
                    frame.screenToCurrentObject();
                    tela[0] = (OpcoesPCP) frame.getCurrentObject();
                } catch (Exception ex) {
                    erro[0] = ex;
                }
            });
            if (erro[0] != null) {
                throw erro[0];
            }
            // The screen must have loaded both saved choices into its combos.
            assertEquals(tipo, tela[0].getTipoProducaoSpedPadrao());
            assertEquals(natureza, tela[0].getNaturezaRequisicao());
        } finally {
            // Options created by the test are deleted; existing ones get their earlier values
            // saved again.
            if (novas) {
                dao.delete(opcoes);
            } else {
                opcoes.setTipoProducaoSpedPadrao(tipoAnterior);
                opcoes.setNaturezaRequisicao(naturezaAnterior);
                opcoes.setTipoPontoEstoque(codigos[0]);
                opcoes.setTipoPesquisaEmbOS(codigos[1]);
                opcoes.setTipoPlanejamento(codigos[2]);
                dao.saveOrUpdate(opcoes);
            }
        }
    }
}
