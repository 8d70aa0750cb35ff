/*
 * A panel listing the blocked orders of the logged company, filled when it is built and filled
 * again after each successful release. Releasing clears the block flag on each selected order,
 * gives all of them one text naming the user and the time, and merges them inside a single
 * executeInTransaction call.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The blocked counter orders of the logged company; "Liberar" releases the selected ones and
 * records who released them and when.
 */
public class LiberacaoPedidoComercioFrame extends JPanel {

    /**
     * The list model backs the JList; carregar empties it and fills it again.
     */
    private final DefaultListModel<PedidoComercio> model = new DefaultListModel<>();
    private final JList<PedidoComercio> list = new JList<>(model);

    public LiberacaoPedidoComercioFrame() {
        super(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
        JButton btnLiberar = new JButton("Liberar");
        btnLiberar.addActionListener(e -> liberar());
        add(btnLiberar, BorderLayout.SOUTH);
        // The database is queried while the panel is being built.
        carregar();
    }

    private void carregar() {
        // The model is cleared first so a reload does not duplicate rows.
        model.clear();
        List<PedidoComercio> pedidos = CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.pedidoBloqueado = :bloqueado and p.empresa = :empresa order by p.identificador", PedidoComercio.class)
                .setParameter("bloqueado", (short) 1)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
        for (PedidoComercio p : pedidos) {
            model.addElement(p);
        }
    }

    private void liberar() {
        // JList allows several selected rows by default, so several orders can be released at
        // once.
        List<PedidoComercio> selecionados = list.getSelectedValuesList();
        if (selecionados.isEmpty()) {
            DialogsHelper.showError("Selecione os pedidos a liberar.");
            return;
        }
        // The text is built once, so every order in one release gets the same user and the same
        // minute (day/month/year hour:minute).
        String liberacao = "Liberado por " + StaticObjects.getUsuario() + " em " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (PedidoComercio p : selecionados) {
                    p.setPedidoBloqueado((short) 0);
                    p.setLiberacaoPedidoComercio(liberacao);
                    CoreBdUtil.getInstance().getSession().merge(p);
                }
                return null;
            });
            // The list is reloaded only after success, and released orders drop out because they
            // are no longer blocked.
            carregar();
        } catch (Exception ex) {
            DialogsHelper.showError("Erro ao liberar os pedidos.\n" + ex.getMessage());
        }
    }
}
