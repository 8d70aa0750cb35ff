/*
 * Tests the settings for accounting on title settlement. The first test saves settings with one
 * document-type link and rereads them in a transaction, checking the pagRec flag, the single link
 * and its document type. The second test saves nothing. It puts settings holding two managerial
 * accounts, identified by hand as 1 and 2, through the frame's screen round trip and checks that
 * the very same account instances come back.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoDocOpcoesCtbBaixaTit;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

class OpcoesContabeisBaixaTitFrameTest {

    @Test
    void salvaOpcoesComTipoDocumento() throws Exception {
        TestStart.logar();
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata");
        // The saved TipoDoc is kept, so its identifier is available for the later check against
        // the reread link.
        tipoDoc = (TipoDoc) CoreService.simpleSave(new CoreBaseDAO(TipoDoc.class), tipoDoc);

        OpcoesContabeisBaixaTitulos vo = new OpcoesContabeisBaixaTitulos();
        vo.setPagRec((short) 1);
        vo.setDataCadastro(new Date());
        TipoDocOpcoesCtbBaixaTit filho = new TipoDocOpcoesCtbBaixaTit();
        filho.setTipoDoc(tipoDoc);
        // The child points back to the parent and the parent's list holds the child, so both sides
        // of the relation are set before the save.
        filho.setOpcoesContabeisBaixaTitulos(vo);
        vo.setTipoDocOpcoesCtbBaixaTit(new ArrayList<>());
        vo.getTipoDocOpcoesCtbBaixaTit().add(filho);
        Long id = ((OpcoesContabeisBaixaTitulos) CoreService.simpleSave(DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO(), vo)).getIdentificador();

        Long idTipoDoc = tipoDoc.getIdentificador();
        // Reads and checks inside one transaction; the callback returns null because it must
        // return a value.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            OpcoesContabeisBaixaTitulos lido = (OpcoesContabeisBaixaTitulos) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO(), id);
            assertEquals(Short.valueOf((short) 1), lido.getPagRec());
            // A size of exactly 1 shows the single link was stored once, not duplicated.
            assertEquals(1, lido.getTipoDocOpcoesCtbBaixaTit().size());
            assertEquals(idTipoDoc, lido.getTipoDocOpcoesCtbBaixaTit().get(0).getTipoDoc().getIdentificador());
            return null;
        });
    }

    @Test
    void telaDevolveContasGerenciaisDoIR() throws Exception {
        TestStart.logar();
        PlanoContaGerencial irPag = new PlanoContaGerencial();
        // These accounts get identifiers set by hand and are never saved.
        irPag.setIdentificador(1L);
        PlanoContaGerencial irRec = new PlanoContaGerencial();
        irRec.setIdentificador(2L);
        OpcoesContabeisBaixaTitulos vo = new OpcoesContabeisBaixaTitulos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPlanoGerencialIRPag(irPag);
        vo.setPlanoGerencialIRRec(irRec);

        OpcoesContabeisBaixaTitFrame frame = new OpcoesContabeisBaixaTitFrame();
        frame.setCurrentObject(vo);
        // The object goes to the screen and back. assertSame then requires the identical
        // instances, not equal copies, to come out.
        frame.currentObjectToScreen();
        frame.screenToCurrentObject();
        OpcoesContabeisBaixaTitulos novo = (OpcoesContabeisBaixaTitulos) frame.getCurrentObject();
        assertSame(irPag, novo.getPlanoGerencialIRPag());
        assertSame(irRec, novo.getPlanoGerencialIRRec());
    }
}
