package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P500 register of the SPED ECF (Cálculo da CSLL com Base no Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP500Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP500Frame() {
        super("P500", "Cálculo da CSLL com Base no Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfCalculoCsllLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfCalculoCsllLucroPresumido.class);
    }
}
