/*
 * Round-trips PIS and COFINS values through the fields of RegistroF500Frame and back into the
 * current object. The cents must survive unchanged.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.OperacoesRegimeCaixaSpedPisCofins;

import org.junit.jupiter.api.Test;

/**
 * Register F500 of the SPED PIS/COFINS screen.
 */
class RegistroF500FrameTest {

    @Test
    void valoresDePisECofinsGuardamOsCentavos() {
        OperacoesRegimeCaixaSpedPisCofins op = new OperacoesRegimeCaixaSpedPisCofins();
        op.setValorPis(16.5);
        op.setValorCofins(76.03);
        RegistroF500Frame tela = new RegistroF500Frame();
        tela.setCurrentObject(op);
        tela.currentObjectToScreen();
        // screenToCurrentObject reads back what currentObjectToScreen showed. The deltas of 0.0
        // below demand the exact values 16.5 and 76.03.
        tela.screenToCurrentObject();
        OperacoesRegimeCaixaSpedPisCofins salvo = (OperacoesRegimeCaixaSpedPisCofins) tela.getCurrentObject();
        assertEquals(16.5, salvo.getValorPis(), 0.0);
        assertEquals(76.03, salvo.getValorCofins(), 0.0);
    }
}
