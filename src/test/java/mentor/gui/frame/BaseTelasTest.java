package mentor.gui.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CodigoAtividadeEcPisCofins;
import com.touchcomp.basementor.model.vo.Empresa;

import mentor.auxmain.TestStart;
import mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.CodigoAtividadeEcPisCofinsFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame;
import mentor.gui.frame.rh.recisao.CadastroRecisaoFrame;
import mentor.service.StaticObjects;

import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * What every screen rests on: the seed company as the code reads it, and a new record saved from a
 * screen whose number fields were left empty.
 */
class BaseTelasTest {

    /**
     * The logged company has its group and type, and the options that no screen writes are found
     * through them.
     */
    @Test
    void empresaDoSeedComoOCodigoLe() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        assertNotNull(empresa.getGrupoEmpresa().getDescricao());
        assertNotNull(empresa.getEmpresaDados().getTipoEmpresa().getCodigo());
        assertNotNull(StaticObjects.getOpcoesImpostosGrEmp());
        assertNotNull(StaticObjects.getOpcoesCompraSuprimentos());
    }

    /**
     * Screens that stop on opening without the public reference tables that only the seed holds,
     * or on a member that their criteria name: the rescission register (CAGED, SEFIP, RAIS and
     * eSocial dismissal kinds) and the COFINS M605 register (the DCTF codes by their kind).
     */
    @Test
    void telasQueLeemTabelasDoSeedEMembrosPorNomeAbrem() throws Exception {
        TestStart.logar();
        new CadastroRecisaoFrame().afterShow();
        new ApuracaoCofinsM605Frame().afterShow();
    }

    /**
     * Salvar on a new record: the screen reads its empty identifier and rate fields, and the record
     * is inserted with an identifier of its own; an identifier of 0 read from a field is new too.
     */
    @Test
    void campoNumericoVazioAoSalvar() throws Exception {
        TestStart.logar();
        CodigoAtividadeEcPisCofinsFrame frame = new CodigoAtividadeEcPisCofinsFrame();
        frame.screenToCurrentObject();
        CodigoAtividadeEcPisCofins vo = (CodigoAtividadeEcPisCofins) frame.getCurrentObject();
        assertNull(vo.getIdentificador());
        assertEquals(0.0, vo.getAliquota());
        vo.setDescricao("Atividade de teste");
        vo = (CodigoAtividadeEcPisCofins) CoreService.simpleSave(frame.getDAO(), vo);
        assertTrue(vo.getIdentificador() > 0);

        CodigoAtividadeEcPisCofins outro = new CodigoAtividadeEcPisCofins();
        outro.setIdentificador(0L);
        outro.setDescricao("Outra atividade de teste");
        outro = (CodigoAtividadeEcPisCofins) CoreService.simpleSave(frame.getDAO(), outro);
        assertTrue(outro.getIdentificador() > 0);
        assertNotNull(CoreService.simpleFindByPrimaryKey(frame.getDAO(), outro.getIdentificador()));
    }
}
