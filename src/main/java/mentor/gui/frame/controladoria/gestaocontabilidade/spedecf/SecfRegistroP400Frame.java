package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P400 register of the SPED ECF (Apuração da Base de Cálculo da CSLL com Base no Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP400Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP400Frame() {
        super("P400", "Apuração da Base de Cálculo da CSLL com Base no Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfApuracaoBaseCalculoCsllLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfApuracaoBaseCalculoCsllLucroPresumido.class);
    }
}
