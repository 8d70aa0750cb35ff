/*
 * Builds a one-item context menu for a row of the eSocial check. Choosing the item picks a screen
 * by the runtime type of the row's record and asks MenuDispatcher to open that screen on the
 * record.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial;

import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.funcao.FuncaoFrame;
import mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame;
import mentor.gui.model.LinkClass;

/**
 * The menu of a row of the eSocial check: it opens the record (pay item, job role, tax
 * allocation or working schedule) in its own screen, to be corrected there.
 */
public class SaneamentoRubricaPopup extends JPopupMenu {

    public SaneamentoRubricaPopup(Object registro) {
        JMenuItem item = new JMenuItem("Ir para o Cadastro");
        // The record is captured now, so the menu always acts on the row it was built for.
        item.addActionListener(e -> irParaCadastro(registro));
        add(item);
    }

    /**
     * Each branch pairs one record type with its frame; a new record type needs its own branch
     * here.
     */
    private void irParaCadastro(Object registro) {
        LinkClass link = null;
        if (registro instanceof TipoCalculoEvento) {
            // A pay item calculation type opens the event screen on its event, not on itself.
            link = new LinkClass(EventoFrame.class).setCurrentObject(((TipoCalculoEvento) registro).getEvento());
        } else if (registro instanceof Funcao) {
            link = new LinkClass(FuncaoFrame.class).setCurrentObject(registro);
        } else if (registro instanceof EsocCadastroLotacaoTributaria) {
            link = new LinkClass(CadastroLotacaoTributariaFrame.class).setCurrentObject(registro);
        } else if (registro instanceof HorarioTrabalho) {
            link = new LinkClass(HorarioTrabalhoFrame.class).setCurrentObject(registro);
        }
        // Any other type, or a null record, leaves link null and the item does nothing.
        if (link != null) {
            MenuDispatcher.gotToResource(link.setState(0));
        }
    }
}
