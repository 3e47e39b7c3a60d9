package models;

/**
 * Um feed RSS. ListRSSItemsActivity declara um campo deste tipo; os itens sao lidos como RSSItem
 * pelo RSSParser.
 */
public class RSSFeed {
}
