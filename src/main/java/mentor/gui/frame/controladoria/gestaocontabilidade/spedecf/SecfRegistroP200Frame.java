package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P200 register of the SPED ECF (Apuração da Base de Cálculo do Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP200Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP200Frame() {
        super("P200", "Apuração da Base de Cálculo do Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfApuracaoBaseCalculoLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfApuracaoBaseCalculoLucroPresumido.class);
    }
}
