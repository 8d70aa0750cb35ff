package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoApuracaoLucroRealDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoRegimeApurDCTF;

/**
 * The CSLL/IRPJ assessment that ApuracaoIRPJRealFrame belongs to: its period kind, tax regime and
 * kind of real-profit calculation choose the IRPJ panel's layout.
 */
public class ApuracaoCSLLIRPJFrame {

    private EnumConstPeriodicidadeDCTF tipoApuracao;
    private EnumConstTipoRegimeApurDCTF tipoRegime;
    private EnumConstTipoApuracaoLucroRealDCTF tipoApuracaoLucroReal;

    public EnumConstPeriodicidadeDCTF getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(EnumConstPeriodicidadeDCTF tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public EnumConstTipoRegimeApurDCTF getTipoRegime() {
        return tipoRegime;
    }

    public void setTipoRegime(EnumConstTipoRegimeApurDCTF tipoRegime) {
        this.tipoRegime = tipoRegime;
    }

    public EnumConstTipoApuracaoLucroRealDCTF getTipoApuracaoLucroReal() {
        return tipoApuracaoLucroReal;
    }

    public void setTipoApuracaoLucroReal(EnumConstTipoApuracaoLucroRealDCTF tipoApuracaoLucroReal) {
        this.tipoApuracaoLucroReal = tipoApuracaoLucroReal;
    }
}
