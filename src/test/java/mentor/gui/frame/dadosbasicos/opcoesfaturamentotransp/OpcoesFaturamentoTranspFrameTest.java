/*
 * Runs two screen round trips on the transport invoicing options. Each test builds an object,
 * loads it into the frame with currentObjectToScreen and takes back what screenToCurrentObject
 * produces. The first test also saves the result, reloads it by identifier and deletes it again.
 * The second touches no database and only checks fields copied by the screen. Login happens once
 * for the class, before either test.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstImpressaoObsContribFisco;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.Arrays;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The transport invoicing options go from the screen back into a new object, with the e-mail
 * options of the nested panel and the authorized XML downloaders pointed at it, and save.
 */
class OpcoesFaturamentoTranspFrameTest {

    /**
     * Both tests read the logged company from StaticObjects, which needs this login first.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
    }

    @Test
    void telaDevolveOpcoesComFilhosESalva() throws Exception {
        OpcoesFaturamentoTransp vo = new OpcoesFaturamentoTransp();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setValidarDocumentos((short) 1);
        vo.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue());
        OpcoesRelacTransporte relac = new OpcoesRelacTransporte();
        relac.setEmailCopia("copia@localhost");
        vo.setOpcoesRelacTransporte(relac);
        OpcoesFatTranspAutDownXML aut = new OpcoesFatTranspAutDownXML();
        aut.setCnpjCPF("11222333000181");
        vo.setOpcoesFatDownloadXMLCTe(new ArrayList<>(Arrays.asList(aut)));

        OpcoesFaturamentoTranspFrame frame = new OpcoesFaturamentoTranspFrame();
        frame.setCurrentObject(vo);
        frame.currentObjectToScreen();
        frame.screenToCurrentObject();
        OpcoesFaturamentoTransp novo = (OpcoesFaturamentoTransp) frame.getCurrentObject();
        // Both assertSame checks fail unless the screen pointed each child back at novo itself.
        assertSame(novo, novo.getOpcoesRelacTransporte().getOpcoesFatTransp());
        assertSame(novo, novo.getOpcoesFatDownloadXMLCTe().get(0).getOpcoesFaturamentoTransporte());

        CoreBaseDAO dao = new CoreBaseDAO(OpcoesFaturamentoTransp.class);
        // The instance returned by the save is kept, so its identifier is the one looked up below.
        novo = (OpcoesFaturamentoTransp) dao.saveOrUpdate(novo);
        dao.evict(novo);
        // lido is looked up after novo was evicted from the DAO. The three checks go through it:
        // the flag, the nested e-mail copy and the downloader's document number.
        OpcoesFaturamentoTransp lido = (OpcoesFaturamentoTransp) dao.findByPrimaryKey(novo.getIdentificador());
        assertEquals(Short.valueOf((short) 1), lido.getValidarDocumentos());
        assertEquals("copia@localhost", lido.getOpcoesRelacTransporte().getEmailCopia());
        assertEquals("11222333000181", lido.getOpcoesFatDownloadXMLCTe().get(0).getCnpjCPF());
        // only one options row may exist: the wizard's test registers its own
        dao.delete(lido);
    }

    /**
     * This test never saves, so the plan accounts only need identifiers, 1 and 2 here, which tell
     * the two apart.
     */
    @Test
    void telaDevolveProdutosPerigososEContaGerencialDoAdiantamento() {
        OpcoesFaturamentoTransp vo = new OpcoesFaturamentoTransp();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setImprimirObsContribFisco(EnumConstImpressaoObsContribFisco.IMPRIMIR_OBS_IDENTIFICADOR.getValue());
        vo.setIntegraProdPerigosos((short) 1);
        PlanoContaGerencial adiantamento = new PlanoContaGerencial();
        adiantamento.setIdentificador(1L);
        PlanoContaGerencial pagamento = new PlanoContaGerencial();
        pagamento.setIdentificador(2L);
        vo.setPlanoContaGerencialAdTranspAgregado(adiantamento);
        vo.setPlanoContaGerencialPagtoTranspAgregado(pagamento);

        OpcoesFaturamentoTranspFrame frame = new OpcoesFaturamentoTranspFrame();
        frame.setCurrentObject(vo);
        frame.currentObjectToScreen();
        frame.screenToCurrentObject();
        OpcoesFaturamentoTransp novo = (OpcoesFaturamentoTransp) frame.getCurrentObject();
        assertEquals(Short.valueOf((short) 1), novo.getIntegraProdPerigosos());
        // Checked by identity: the advance account must come back as the same object that was set.
        // The payment account is not checked.
        assertSame(adiantamento, novo.getPlanoContaGerencialAdTranspAgregado());
    }
}
