/*
 * Builds the category tree shown on the left of the main window. Fixed categories hold feeds as
 * BookInfo leaves, and a user folder takes the feeds added during a session. The constructor
 * finally replays saved feeds from a text file into that folder. Every insertion goes through
 * treeModel so an attached JTree is notified, and the edit override keeps a renamed feed's address
 * intact.
 */
package rss;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeNode {

    /**
     * Root of the tree; its label is a plain string, so editing it takes the default path below.
     */
    public DefaultMutableTreeNode top = new DefaultMutableTreeNode("카테고리");
    public DefaultTreeModel treeModel = new DefaultTreeModel(top) {
        // An edited feed label renames its BookInfo, so the node keeps its URL; categories take the
        // plain behaviour.
        @Override
        public void valueForPathChanged(TreePath path, Object newValue) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            // Editing a feed node to read "News" sets bookName to "News" and leaves Xmls as it
            // was, so selecting the node still loads the same feed. The default behaviour would
            // replace the BookInfo with the string, and the BookInfo cast in Main's valueChanged
            // would then throw.
            if (node.getUserObject() instanceof BookInfo) {
                ((BookInfo) node.getUserObject()).bookName = newValue.toString();
                // Makes the tree redraw the node with its new label.
                nodeChanged(node);
            } else {
                super.valueForPathChanged(path, newValue);
            }
        }
    };
    /**
     * User folder; public so that Main can append the feeds it adds at run time.
     */
    public DefaultMutableTreeNode node9;

    public TreeNode() {
        treeModel.setRoot(top);
        DefaultMutableTreeNode node1 = new DefaultMutableTreeNode("게임");
        // Each insertion uses the parent's current child count as its index, which appends.
        // Categories therefore appear in the order they are built here, and feeds sit in each
        // category in the order they are inserted.
        treeModel.insertNodeInto(node1, top, top.getChildCount()); // game 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("홍길동의 In to the Game",
                "http://blog.rss.example/feed02.xml")), node1, node1.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("지름신의 아이템 거래 따라잡기",
                "http://blog.rss.example/feed03.xml")), node1, node1.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("깨어있을때 꿈을 꾸자",
                "http://blog.rss.example/feed04.xml")), node1, node1.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("페이퍼맨",
                "http://blog.rss.example/feed05.xml")), node1, node1.getChildCount());

        DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("엔터테인먼트");
        treeModel.insertNodeInto(node2, top, top.getChildCount());
        // entertainment 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("에이지21",
                "http://blog.rss.example/feed06.xml")), node2, node2.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("예쁨 봄옷 메이프리",
                "http://blog.rss.example/feed07.xml")), node2, node2.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("사랑스러운 엔스타걸의 별의별 이야기들",
                "http://blog.rss.example/feed08.xml")), node2, node2.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("A+ 뷰티즘",
                "http://blog.rss.example/feed09.xml")), node2, node2.getChildCount());

        DefaultMutableTreeNode node3 = new DefaultMutableTreeNode("컴퓨터/인터넷");
        treeModel.insertNodeInto(node3, top, top.getChildCount());
        // computer 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("PHP/ASP/JSP/태그",
                "http://blog.rss.example/feed10.xml")), node3, node3.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("철수의 자료공간",
                "http://blog.rss.example/feed11.xml")), node3, node3.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("평생 사이버 학습공간",
                "http://blog.rss.example/feed07.xml")), node3, node3.getChildCount());

        DefaultMutableTreeNode node4 = new DefaultMutableTreeNode("뉴스");
        treeModel.insertNodeInto(node4, top, top.getChildCount());
        // news 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("조선일보주요뉴스",
                "http://myhome.chosun.com/rss/www_section_rss.xml")), node4, node4.getChildCount());

        DefaultMutableTreeNode node5 = new DefaultMutableTreeNode("스포츠/여행");
        treeModel.insertNodeInto(node5, top, top.getChildCount());
        // sports 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("일간 스포츠",
                "http://rss.joins.com/joins_ilgan_sports_list.xml")), node5, node5.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(
                new BookInfo("해외", "http://www.pixcow.com/main/m_ctg_rss_feeder.php?code=C00025")), node5, node5.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(
                new BookInfo("국내", "http://www.pixcow.com/main/m_ctg_rss_feeder.php?code=C00026")), node5, node5.getChildCount());
        

        DefaultMutableTreeNode node6 = new DefaultMutableTreeNode("맛집/요리");
        treeModel.insertNodeInto(node6, top, top.getChildCount());
        // gourmet 추가
        treeModel.insertNodeInto(new DefaultMutableTreeNode(
                new BookInfo("맛집", "http://www.pixcow.com/main/m_ctg_rss_feeder.php?code=C00022")), node6, node6.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("푸르른날 영희의맛집",
                "http://blog.rss.example/feed12.xml")), node6, node6.getChildCount());

        DefaultMutableTreeNode node8 = new DefaultMutableTreeNode("베타뉴스");
        treeModel.insertNodeInto(node8, top, top.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("베타뉴스 전체기사",
                "http://www.betanews.net/rss/betanews_all.php")), node8, node8.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("인터넷뉴스",
                "http://www.betanews.net/rss/betanews.php?tkind=1&lkind=4=371")), node8, node8.getChildCount());
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("윈도우",
                "http://www.betanews.net/rss/betanews.php?tkind=1&lkind=5")), node8, node8.getChildCount());
        
        
        // Added last, so it is the final category; Main's add button appends beneath it.
        node9 = new DefaultMutableTreeNode("사용자 폴더");
        treeModel.insertNodeInto(node9, top, top.getChildCount());
           
        treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo("이러지마세요",
                "http://blog.rss.example/feed13.xml")), node9, node9.getChildCount());

        // Hold one saved entry: temp receives the address line and temp2 the title line.
        String temp = null;
        String temp2 = null;
        try {
            FileReader fileReader = new FileReader("c:/rss.txt");
            // Reads the file Main appends to. The loop stops as soon as either read reaches end of
            // file, so a trailing address with no title is dropped; five lines give two feeds.
            BufferedReader in = new BufferedReader(fileReader);
            // 저장된 항목은 주소와 제목이 한 줄씩 번갈아 있음
            while ((temp = in.readLine()) != null && (temp2 = in.readLine()) != null) {
                // BookInfo takes the title first and the address second, the reverse of the file's
                // line order.
                treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo(temp2, temp)), node9, node9.getChildCount());
            }
            in.close();
        } catch (IOException ie) {
            // A missing or unreadable file (FileNotFoundException is an IOException) only prints a
            // trace. The built-in feeds stay, and the user folder keeps its default entry plus any
            // pairs read before the failure.
            ie.printStackTrace();
        }         
    }
}
